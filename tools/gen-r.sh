#!/bin/bash
# gen-r.sh APK AAPT FRAMEWORK_APK MANIFEST APP_RES AAR_DIR OUT_DIR
# Generates R.java for the app package and, via --extra-packages, for every AAR package,
# with each AAR's res/ added as an overlay (aapt1 "library project" style), and the same
# resources packaged as APK, the resource apk that Robolectric reads.
set -euo pipefail
APK=$1; AAPT=$2; FW=$3; MANIFEST=$4; APP_RES=$5; AARS=$6; OUT=$7
rm -rf "$OUT"; mkdir -p "$OUT"
res_args=(); pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" -J "$OUT" -F "$APK" \
  -S "$APP_RES" "${res_args[@]}" \
  --extra-packages "$extra"
