/*
 * Stand-in for the navdemo API server, which is not available. It answers the endpoints that
 * com.mimedor.navdemo.api.WebService calls (POST <base>/<endpoint>, the body being the request's
 * JSON) in the XML or JSON that the app's parsers in api/xmlparser read, from an in-memory state
 * loaded from seed.json (one organisation), and it keeps what the app submits so that later answers
 * show it. It also stores files under PUT/GET <base>/storage/<bucket>/<key>.
 *
 * Run from the project folder (default port 8765; another seed file with -Dstub.seed=<path>):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar stubs/server/ApiServer.java [port]
 * Tests call ApiServer.start(port) and ApiServer.stop(), and read back what the app sent with
 * ApiServer.recorded(kind) and ApiServer.storedFile(bucket, key).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiServer {

    public static final int DEFAULT_PORT = 8765;

    /** Account settings in the order validate-pin sends them (the names MyXmlParserHandler reads). */
    private static final String[] ACCOUNT_SETTINGS = {
            "is_mobo_patrol", "mobo_patrol_site_pin", "time_tag_enabled", "time_tag_label", "sitemap",
            "gps_polling", "polling_interval", "time_employee_id", "time_person_image", "scan_type",
            "is_time_visible", "is_personnel_visible", "is_alert_visible", "image_option", "landing_screen",
            "person_reporting", "panic_button", "panic_type", "panic_type_value", "time_custom_field_name",
            "time_custom_field_value", "time_custom_field_require", "time_custom_field_enable", "is_canvass"};
    /** Organisation settings sent with every validate-pin answer. */
    private static final String[] ORGANISATION_SETTINGS = {"SubId", "Logo", "Identity_Pool", "OrganizationId", "support_link"};
    private static final int MAP_PAGE_SIZE = 10;
    private static final String API_TIME = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String INVALID_PIN = "Invalid PIN or domain.";

    /** Script of every form page: the calls the app's form screens make into the page. */
    private static final String FORM_SCRIPT = "var $ = {fn: {}};"
            + "function formFields() { return document.querySelectorAll('[data-field]'); }"
            + "$.fn.submitForm = function () { var d = {};"
            + " formFields().forEach(function (f) { d[f.name] = f.value; });"
            + " document.getElementById('json').value = JSON.stringify(d); };"
            + "$.fn.validate = function () { var missing = [];"
            + " formFields().forEach(function (f) { if (f.required && !f.value.trim()) { missing.push(f.title); } });"
            + " $.fn.submitForm(); if (missing.length) { document.getElementById('json').value = 'null'; } };"
            + "function formValues(json) { var d; try { d = JSON.parse(json); } catch (e) { return; }"
            + " if (!d) { return; } formFields().forEach(function (f) { if (d[f.name] !== undefined) { f.value = d[f.name]; } });"
            + " $.fn.submitForm(); }"
            + "$.fn.fillDraftValues = formValues;";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static State state;

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts (or restarts) the server on 127.0.0.1 with a fresh state from the seed file. */
    public static synchronized void start(int port) throws IOException {
        stop();
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        state = new State(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // region Read-back for tests

    /**
     * What the app has submitted, oldest first: "scans", "incidents", "timesheet_entries",
     * "panic_alerts", "gps_positions", "completed_tasks", "reports", "sent_messages".
     */
    public static synchronized List<JsonObject> recorded(String kind) {
        List<JsonObject> list = state.recorded.get(kind);
        return list == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(list);
    }

    public static synchronized List<JsonObject> scans() {
        return recorded("scans");
    }

    public static synchronized List<JsonObject> incidents() {
        return recorded("incidents");
    }

    public static synchronized List<JsonObject> timesheetEntries() {
        return recorded("timesheet_entries");
    }

    public static synchronized List<JsonObject> panicAlerts() {
        return recorded("panic_alerts");
    }

    /** A file put into the stand-in storage, or null. */
    public static synchronized byte[] storedFile(String bucket, String key) {
        return state.storage.get(bucket + "/" + key);
    }

    // endregion

    // region HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (ApiServer.class) {
                reply = route(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("Auth"), body);
            }
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private static Reply route(String method, String path, String auth, byte[] body) {
        if (path.startsWith("storage/")) {
            return storage(method, path.substring("storage/".length()), body);
        }
        if (!"POST".equals(method)) {
            return error(405, "Use POST for " + path);
        }
        if (auth == null || auth.trim().isEmpty()) {
            return error(401, "Missing Auth header");
        }
        List<JsonObject> items = new ArrayList<>();
        try {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonArray()) {
                for (JsonElement element : json.getAsJsonArray()) {
                    items.add(element.getAsJsonObject());
                }
            } else if (json.isJsonObject()) {
                items.add(json.getAsJsonObject());
            }
        } catch (JsonParseException | IllegalStateException e) {
            return error(400, "Malformed request: " + e.getMessage());
        }
        if (items.isEmpty()) {
            return error(400, "Empty request");
        }
        JsonObject request = items.get(0);
        switch (path) {
            case "validate-pin": return validatePin(request);
            case "get-domain": return getDomain(request);
            case "get-accounts": return getAccounts(request);
            case "get-config": return getConfig(request);
            case "get-tags": return getTags(request);
            case "get-form": return getForms(request);
            case "get-task": return getTasks(request);
            case "submit-task": return submitTask(request);
            case "submit-form": return submitForm(request);
            case "update-report": return updateReport(request);
            case "get-drafts": return getDrafts(request);
            case "update-draft": return updateDraft(request);
            case "get-profile": return getProfiles(request);
            case "update-profile": return updateProfile(request);
            case "submit-scan": return submitScan(request);
            case "get-nfc": return getNfcTags(request);
            case "submit-alert": return submitIncident(request);
            case "submit-timesheet": return submitTimesheet(request);
            case "get-person-info": return getPersonInfo(request);
            case "panic-alert": return panicAlert(request);
            case "gps-polling": return gpsPolling(request);
            case "get-notification": return getNotifications(request);
            case "update-notification": return updateNotifications(items);
            case "send-notification": return sendNotification(request);
            case "get-device": return getDevices(request);
            case "get-map-list": return getMapList(request);
            case "get-task-data": return getMapTaskData(request);
            default: return error(404, "Unknown endpoint " + path);
        }
    }

    private static Reply storage(String method, String bucketAndKey, byte[] body) {
        if (bucketAndKey.indexOf('/') <= 0) {
            return error(400, "Use storage/<bucket>/<key>");
        }
        if ("PUT".equals(method)) {
            state.storage.put(bucketAndKey, body);
            return new Reply(200, "text/plain", new byte[0]);
        }
        if ("GET".equals(method)) {
            byte[] file = state.storage.get(bucketAndKey);
            return file == null ? error(404, "No such file " + bucketAndKey)
                    : new Reply(200, "application/octet-stream", file);
        }
        return error(405, "Use PUT or GET for storage");
    }

    // endregion

    // region Sign-in, domains, accounts

    private static Reply validatePin(JsonObject request) {
        JsonObject account = state.account(s(request, "key"));
        if (account == null || !s(account, "domain").equalsIgnoreCase(s(request, "domain").trim())) {
            return xmlFail(401, INVALID_PIN);
        }
        state.registerDevice(request, s(account, "pin"));
        JsonObject settings = account.getAsJsonObject("settings");
        Xml xml = new Xml().el("responceCode", 200)
                .el("pin", s(account, "pin"))
                .el("domain", s(account, "domain"));
        for (String name : ORGANISATION_SETTINGS) {
            if (state.organisation.has(name)) {
                xml.el(name, s(state.organisation, name));
            }
        }
        String loginType = s(settings, "LoginType");
        xml.el("LoginType", loginType);
        if ("1".equals(loginType)) {
            for (JsonObject person : state.list("personnel")) {
                xml.open("personnel_info")
                        .el("personnel_id", s(person, "personnel_id"))
                        .el("personnel_FirstName", s(person, "first_name"))
                        .el("personnel_LastName", s(person, "last_name"))
                        .el("personnel_Email", s(person, "email_address"))
                        .el("personnel_Phone", s(person, "phone"))
                        .el("personnel_EmployeeId", s(person, "employee_id"))
                        .el("personnel_Title", s(person, "title"))
                        .el("personnel_PersonId", s(person, "personnel_PersonId"))
                        .el("secret_code", s(person, "secret_code"))
                        .el("notify_via", s(person, "notify_via"))
                        .el("photo_link", s(person, "photo_link"))
                        .el("favorite_color", s(person, "favorite_color"))
                        .el("dob", s(person, "dob"))
                        .el("time_and_scheduling", s(person, "time_and_scheduling"))
                        .close("personnel_info");
            }
        }
        for (String name : ACCOUNT_SETTINGS) {
            if (settings.has(name)) {
                xml.el(name, s(settings, name));
            }
        }
        for (JsonObject point : state.list("scan_points")) {
            if ("qr".equals(s(point, "type"))) {
                scanPointXml(xml, point);
            }
        }
        for (JsonObject tag : state.list("tags")) {
            xml.open("areaInfo").el("areaId", s(tag, "id")).el("areaName", s(tag, "name")).close("areaInfo");
        }
        // Last, so that the account's value wins over the personnel records' values of the same name.
        xml.el("time_and_scheduling", s(settings, "time_and_scheduling"));
        return xml.reply();
    }

    private static Reply getDomain(JsonObject request) {
        JsonObject device = state.device(request);
        if (device != null && s(request, "personnel_id").length() > 1) {
            device.addProperty("personnel_id", s(request, "personnel_id"));
        }
        JsonArray pinDomains = new JsonArray();
        if (device != null) {
            for (JsonElement pin : device.getAsJsonArray("pins")) {
                JsonObject account = state.account(pin.getAsString());
                if (account != null) {
                    pinDomains.add(pinDomain(account));
                }
            }
        }
        return json(pinDomains);
    }

    private static Reply getAccounts(JsonObject request) {
        JsonObject account = state.account(s(request, "pin"));
        if (account == null || (!s(request, "domain").isEmpty()
                && !s(account, "domain").equalsIgnoreCase(s(request, "domain")))) {
            return error(401, INVALID_PIN);
        }
        JsonArray accounts = new JsonArray();
        for (JsonObject each : state.list("accounts")) {
            accounts.add(pinDomain(each));
        }
        return json(accounts);
    }

    private static JsonObject pinDomain(JsonObject account) {
        JsonObject pinDomain = new JsonObject();
        pinDomain.addProperty("pin", Integer.parseInt(s(account, "pin")));
        pinDomain.addProperty("domain", s(account, "domain"));
        pinDomain.addProperty("account_name", s(account, "account_name"));
        return pinDomain;
    }

    private static Reply getConfig(JsonObject request) {
        JsonObject account = state.account(s(request, "pin"));
        if (account == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonObject settings = account.getAsJsonObject("settings");
        JsonObject reply = jsonOk(null);
        reply.addProperty("account_id", s(account, "account_id"));
        for (String name : new String[]{"time_person_image", "time_custom_field_enable", "time_custom_field_name",
                "time_custom_field_value", "time_custom_field_require"}) {
            reply.addProperty(name, s(settings, name));
        }
        return json(reply);
    }

    private static Reply getTags(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return error(401, INVALID_PIN);
        }
        JsonArray tags = new JsonArray();
        for (JsonObject tag : state.list("tags")) {
            JsonObject item = new JsonObject();
            item.addProperty("tagId", tag.get("id").getAsInt());
            item.addProperty("tag_name", s(tag, "name"));
            tags.add(item);
        }
        return json(tags);
    }

    // endregion

    // region Forms, tasks, drafts

    private static Reply getForms(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        Xml xml = new Xml().el("responceCode", 200);
        shiftsXml(xml);
        for (JsonObject form : state.list("forms")) {
            xml.open("form_info")
                    .el("form_id", s(form, "form_id"))
                    .el("form_name", s(form, "form_name"))
                    .el("form_content", formHtml(form))
                    .el("shift_id", s(form, "shift_id"))
                    .el("scan", s(form, "scan"))
                    .el("image", s(form, "image"))
                    .el("sitemap_report", s(form, "sitemap_report"))
                    .el("image_required", s(form, "image_required"))
                    .el("audio_required", s(form, "audio_required"))
                    .el("attachmentsreq", s(form, "attachments_required"))
                    .el("video_required", s(form, "video_required"))
                    .el("image_option", s(form, "image_option"))
                    .el("audio", s(form, "audio"))
                    .el("video", s(form, "video"))
                    .el("attachments", s(form, "attachments"))
                    .el("qr_code_id", s(form, "qr_code_ids"))
                    .close("form_info");
        }
        return xml.reply();
    }

    private static Reply getTasks(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        Xml xml = new Xml().el("responceCode", 200);
        shiftsXml(xml);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonObject task : state.list("tasks")) {
            boolean doneToday = false;
            for (JsonObject done : state.recorded.get("completed_tasks")) {
                if (s(done, "activity_id").equals(s(task, "activity_id")) && s(done, "received").startsWith(today)) {
                    doneToday = true;
                }
            }
            xml.open("activity_info")
                    .el("activity_id", s(task, "activity_id"))
                    .el("activity_name", s(task, "activity_name"))
                    .el("activity_description", s(task, "activity_description"))
                    .el("activity_type", s(task, "activity_type"))
                    .el("status", doneToday ? "1" : "0")
                    .el("areaId", s(task, "areaId"))
                    .el("qr_code_id", s(task, "qr_code_id"))
                    .el("sitemap_task", s(task, "sitemap_task"))
                    .el("shift_id", s(task, "shift_id"))
                    .close("activity_info");
        }
        return xml.reply();
    }

    private static Reply submitTask(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        JsonObject task = state.find("tasks", "activity_id", s(request, "activity_id"));
        if (task == null) {
            return xmlFail(404, "Unknown task " + s(request, "activity_id") + ".");
        }
        state.record("completed_tasks", request);
        return xmlOk("Task completed: " + s(task, "activity_name") + ".");
    }

    private static Reply submitForm(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        JsonObject form = state.find("forms", "form_id", s(request, "form_id"));
        if (form == null) {
            return xmlFail(404, "Unknown form " + s(request, "form_id") + ".");
        }
        String missing = missingFields(form, request.get("form_data"));
        if (missing != null) {
            return xmlFail(422, "Please fill in: " + missing + ".");
        }
        JsonObject report = state.record("reports", request);
        report.addProperty("report_id", state.nextId("report"));
        if (!s(request, "draft_id").isEmpty()) {
            state.list("drafts").remove(state.find("drafts", "draftId", s(request, "draft_id")));
        }
        JsonObject mapTask = state.find("map_tasks", "task_id", s(request, "task_id"));
        if (mapTask != null) {
            mapTask.addProperty("status", "1");
            mapTask.addProperty("report_id", s(report, "report_id"));
        }
        return xmlOk(s(form, "form_name") + " submitted.");
    }

    private static Reply updateReport(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        JsonObject report = state.findRecorded("reports", "report_id", s(request, "form_submitted_id"));
        if (report == null) {
            return xmlFail(404, "Unknown report " + s(request, "form_submitted_id") + ".");
        }
        report.add("form_data", request.get("form_data"));
        report.addProperty("updated", s(request, "submit_time"));
        return xmlOk("Report updated.");
    }

    private static Reply getDrafts(JsonObject request) {
        String pin = s(request, "pin");
        if (state.account(pin) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonArray drafts = new JsonArray();
        for (JsonObject draft : state.list("drafts")) {
            if (!pin.equals(s(draft, "pin"))) {
                continue;
            }
            JsonObject form = state.find("forms", "form_id", s(draft, "formId"));
            JsonObject item = new JsonObject();
            item.addProperty("draftId", s(draft, "draftId"));
            item.addProperty("draftName", s(draft, "draftName"));
            item.addProperty("formId", s(draft, "formId"));
            item.addProperty("formName", form == null ? "" : s(form, "form_name"));
            item.addProperty("form", GSON.toJson(draft.get("form")));
            item.addProperty("image", s(draft, "image"));
            item.addProperty("audio", s(draft, "audio"));
            item.addProperty("video", s(draft, "video"));
            item.addProperty("scans", GSON.toJson(draft.get("scans")));
            drafts.add(item);
        }
        return jsonData(drafts);
    }

    private static Reply updateDraft(JsonObject request) {
        String pin = s(request, "pin");
        if (state.account(pin) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        String draftId = s(request, "id");
        JsonObject draft = draftId.isEmpty() ? null : state.find("drafts", "draftId", draftId);
        if ("1".equals(s(request, "is_delete"))) {
            if (draft == null) {
                return jsonFail(404, "Unknown draft " + draftId + ".");
            }
            state.list("drafts").remove(draft);
            return json(jsonOk("Draft deleted."));
        }
        if (state.find("forms", "form_id", s(request, "form_id")) == null) {
            return jsonFail(404, "Unknown form " + s(request, "form_id") + ".");
        }
        if (draft == null) {
            draft = new JsonObject();
            draft.addProperty("draftId", draftId.isEmpty() ? state.nextId("draft") : draftId);
            state.list("drafts").add(draft);
        }
        draft.addProperty("draftName", s(request, "draft_name"));
        draft.addProperty("formId", s(request, "form_id"));
        draft.addProperty("pin", pin);
        draft.addProperty("personnel_id", s(request, "personnel_id"));
        draft.add("form", request.get("form_data"));
        draft.addProperty("image", s(request, "image"));
        draft.addProperty("audio", s(request, "audio"));
        draft.addProperty("video", s(request, "video"));
        draft.add("scans", request.get("scans"));
        return json(jsonOk("Draft saved."));
    }

    /** The labels of the form's required fields that the submitted data leaves empty, or null. */
    private static String missingFields(JsonObject form, JsonElement formData) {
        JsonObject data = formData != null && formData.isJsonObject() ? formData.getAsJsonObject() : new JsonObject();
        List<String> missing = new ArrayList<>();
        for (JsonElement element : form.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            if (field.get("required").getAsBoolean() && s(data, s(field, "name")).trim().isEmpty()) {
                missing.add(s(field, "label"));
            }
        }
        return missing.isEmpty() ? null : String.join(", ", missing);
    }

    // endregion

    // region Profiles and personnel

    private static Reply getProfiles(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonArray profiles = new JsonArray();
        for (JsonObject person : state.list("personnel")) {
            JsonObject profile = person.deepCopy();
            profile.remove("pay_rate");
            profiles.add(profile);
        }
        return jsonData(profiles);
    }

    /** New profile, new or changed personnel (login_type), or a personnel's notify_via. */
    private static Reply updateProfile(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        String personnelId = s(request, "personnel_id");
        JsonObject person = personnelId.isEmpty() ? null : state.find("personnel", "personnel_id", personnelId);
        if (request.has("notify_via")) {
            if (person == null) {
                return jsonFail(404, "Unknown personnel " + personnelId + ".");
            }
            person.addProperty("notify_via", s(request, "notify_via"));
            return json(personnelReply("Notification preference saved.", person));
        }
        if (s(request, "first_name").trim().isEmpty() || s(request, "last_name").trim().isEmpty()) {
            return jsonFail(422, "First and last name are required.");
        }
        if (person == null) {
            if (request.has("login_type") && !personnelId.isEmpty() && !"0".equals(personnelId)) {
                return jsonFail(404, "Unknown personnel " + personnelId + ".");
            }
            person = new JsonObject();
            person.addProperty("personnel_id", Integer.parseInt(state.nextId("personnel")));
            person.addProperty("personnel_PersonId", "P-" + s(person, "personnel_id"));
            person.addProperty("notify_via", "1");
            person.addProperty("time_and_scheduling", "1");
            state.list("personnel").add(person);
        }
        for (String name : new String[]{"first_name", "last_name", "email_address", "phone", "title", "employee_id",
                "secret_code", "favorite_color", "dob"}) {
            if (request.has(name)) {
                person.addProperty(name, s(request, name));
            }
        }
        if (!s(request, "photo").isEmpty()) {
            // A link to the photo that the app put in the storage (bucket mobohub-personnel-photo)
            person.addProperty("photo_link", "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/storage/mobohub-personnel-photo/" + s(request, "photo"));
        }
        return json(personnelReply(request.has("login_type") ? "Personnel saved." : "Profile added.", person));
    }

    private static JsonObject personnelReply(String message, JsonObject person) {
        JsonObject reply = jsonOk(message);
        reply.addProperty("personnel_id", s(person, "personnel_id"));
        return reply;
    }

    // endregion

    // region Scans, incidents, time, alerts

    private static Reply submitScan(JsonObject request) {
        if (state.account(s(request, "QRCodeKey")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        // An NFC scan comes as the app shows it, "<tag id> - <location name>"
        String id = s(request, "QRCodeId").split(" - ", 2)[0].trim();
        JsonObject point = null;
        for (JsonObject each : state.list("scan_points")) {
            if (s(each, "id").equalsIgnoreCase(id)) {
                point = each;
            }
        }
        if (point == null && !s(request, "name").trim().isEmpty()) {
            // A tag the organisation did not know, named on the device: it becomes an NFC scan point
            point = JsonParser.parseString("{\"type\": \"nfc\", \"enable_metadata\": \"0\", \"description\": \"\", \"metadata\": []}")
                    .getAsJsonObject();
            point.addProperty("id", id);
            point.addProperty("name", s(request, "name").trim());
            state.list("scan_points").add(point);
        }
        if (point == null) {
            return xmlFail(404, "Unknown scan point " + s(request, "QRCodeId") + ".");
        }
        state.record("scans", request);
        return xmlOk("Scan recorded at " + s(point, "name") + ".");
    }

    private static Reply getNfcTags(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        Xml xml = new Xml().el("responceCode", 200);
        for (JsonObject point : state.list("scan_points")) {
            if ("nfc".equals(s(point, "type"))) {
                scanPointXml(xml, point);
            }
        }
        return xml.reply();
    }

    private static Reply submitIncident(JsonObject request) {
        if (state.account(s(request, "QRCodeKey")) == null) {
            return xmlFail(401, INVALID_PIN);
        }
        if (s(request, "Description").trim().isEmpty()) {
            return xmlFail(422, "Please describe the incident.");
        }
        state.record("incidents", request);
        return xmlOk("Incident reported.");
    }

    /** In opens a time sheet (or answers the open one), Break In/Break Out/Out need an open one. */
    private static Reply submitTimesheet(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        String personnelId = s(request, "personnel_id");
        JsonObject person = state.find("personnel", "personnel_id", personnelId);
        if (person == null) {
            return jsonFail(404, "Unknown personnel " + personnelId + ".");
        }
        String name = s(person, "first_name") + " " + s(person, "last_name");
        String entryType = s(request, "entry_type").trim().toLowerCase(Locale.US);
        long time = parseApiTime(s(request, "submit_time"));
        JsonObject sheet = state.openTimesheet(personnelId);
        String message;
        switch (entryType) {
            case "in":
                if (sheet == null) {
                    sheet = new JsonObject();
                    sheet.addProperty("id", Integer.parseInt(state.nextId("timesheet")));
                    sheet.addProperty("personnel_id", personnelId);
                    sheet.addProperty("pin", s(request, "pin"));
                    sheet.addProperty("in", time);
                    sheet.add("breaks", new JsonArray());
                    state.timesheets.add(sheet);
                }
                message = name + " clocked in.";
                break;
            case "break in":
            case "break out":
            case "out":
                if (sheet == null) {
                    return jsonFail(409, name + " is not clocked in.");
                }
                JsonArray breaks = sheet.getAsJsonArray("breaks");
                JsonObject lastBreak = breaks.size() == 0 ? null : breaks.get(breaks.size() - 1).getAsJsonObject();
                boolean onBreak = lastBreak != null && !lastBreak.has("end");
                if ("break in".equals(entryType)) {
                    if (!onBreak) {
                        JsonObject pause = new JsonObject();
                        pause.addProperty("start", time);
                        breaks.add(pause);
                    }
                    message = name + " is on a break.";
                } else {
                    if (onBreak) {
                        lastBreak.addProperty("end", time);
                    }
                    if ("out".equals(entryType)) {
                        sheet.addProperty("out", time);
                        message = name + " clocked out.";
                    } else {
                        message = name + " is back from the break.";
                    }
                }
                break;
            default:
                return jsonFail(422, "Unknown entry type " + s(request, "entry_type") + ".");
        }
        JsonObject entry = state.record("timesheet_entries", request);
        entry.addProperty("timeSheetId", sheet.get("id").getAsInt());
        JsonObject reply = jsonOk(message);
        reply.addProperty("timeSheetId", sheet.get("id").getAsInt());
        return json(reply);
    }

    private static Reply getPersonInfo(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonObject person = state.find("personnel", "personnel_id", s(request, "personnel_id"));
        if (person == null) {
            return jsonFail(404, "Unknown personnel " + s(request, "personnel_id") + ".");
        }
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        long day = dayStart.getTimeInMillis();
        long week = day - 6L * 24 * 60 * 60 * 1000;
        long[] dayTotals = workAndBreak(s(person, "personnel_id"), day);
        long[] weekTotals = workAndBreak(s(person, "personnel_id"), week);
        JsonObject reply = jsonOk(null);
        reply.addProperty("personnel_id", s(person, "personnel_id"));
        reply.addProperty("first_name", s(person, "first_name"));
        reply.addProperty("last_name", s(person, "last_name"));
        reply.addProperty("organization_id", s(state.organisation, "OrganizationId"));
        reply.addProperty("pay_rate", s(person, "pay_rate"));
        reply.addProperty("last_day_total_work", hoursAndMinutes(dayTotals[0]));
        reply.addProperty("last_day_total_break", hoursAndMinutes(dayTotals[1]));
        reply.addProperty("last_week_total_work", hoursAndMinutes(weekTotals[0]));
        reply.addProperty("last_week_total_break", hoursAndMinutes(weekTotals[1]));
        return json(reply);
    }

    /** Worked and break milliseconds of a person's time sheets opened since the given time. */
    private static long[] workAndBreak(String personnelId, long since) {
        long now = System.currentTimeMillis();
        long work = 0;
        long pauses = 0;
        for (JsonObject sheet : state.timesheets) {
            if (!personnelId.equals(s(sheet, "personnel_id")) || sheet.get("in").getAsLong() < since) {
                continue;
            }
            long end = sheet.has("out") ? sheet.get("out").getAsLong() : now;
            long sheetBreaks = 0;
            for (JsonElement element : sheet.getAsJsonArray("breaks")) {
                JsonObject pause = element.getAsJsonObject();
                long pauseEnd = pause.has("end") ? pause.get("end").getAsLong() : end;
                sheetBreaks += Math.max(0, pauseEnd - pause.get("start").getAsLong());
            }
            work += Math.max(0, end - sheet.get("in").getAsLong() - sheetBreaks);
            pauses += sheetBreaks;
        }
        return new long[]{work, pauses};
    }

    private static Reply panicAlert(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        state.record("panic_alerts", request);
        return json(jsonOk("SOS alert sent."));
    }

    private static Reply gpsPolling(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        state.record("gps_positions", request);
        return json(jsonOk(null));
    }

    // endregion

    // region Notifications and devices

    private static Reply getNotifications(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonObject device = state.device(request);
        JsonArray notifications = new JsonArray();
        for (JsonObject notification : state.list("notifications")) {
            JsonArray to = notification.getAsJsonArray("device_ids");
            boolean forThisDevice = to.size() == 0
                    || (device != null && to.contains(device.get("device_id")));
            // Status "1" unread, "2" read, "3" removed: a removed one is no longer listed
            if (forThisDevice && !"3".equals(s(notification, "status"))) {
                JsonObject item = new JsonObject();
                for (String name : new String[]{"push_messages_id", "title", "submitTime", "message", "status"}) {
                    item.addProperty(name, s(notification, name));
                }
                notifications.add(item);
            }
        }
        return jsonData(notifications);
    }

    private static Reply updateNotifications(List<JsonObject> changes) {
        for (JsonObject change : changes) {
            if (state.account(s(change, "pin")) == null) {
                return jsonFail(401, INVALID_PIN);
            }
            if (state.find("notifications", "push_messages_id", s(change, "push_messages_id")) == null) {
                return jsonFail(404, "Unknown notification " + s(change, "push_messages_id") + ".");
            }
        }
        for (JsonObject change : changes) {
            state.find("notifications", "push_messages_id", s(change, "push_messages_id"))
                    .addProperty("status", s(change, "status"));
        }
        return json(jsonOk(null));
    }

    private static Reply sendNotification(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        if (s(request, "message").trim().isEmpty()) {
            return jsonFail(422, "The message is empty.");
        }
        JsonArray to = new JsonArray();
        for (String deviceId : s(request, "device_id").split(",")) {
            if (deviceId.trim().isEmpty()) {
                continue;
            }
            if (state.find("devices", "device_id", deviceId.trim()) == null) {
                return jsonFail(404, "Unknown device " + deviceId.trim() + ".");
            }
            to.add(deviceId.trim());
        }
        if (to.size() == 0) {
            return jsonFail(422, "Choose at least one device.");
        }
        JsonObject sender = state.device(request);
        JsonObject notification = new JsonObject();
        notification.addProperty("push_messages_id", state.nextId("notification"));
        notification.addProperty("title", "Message from " + (sender == null ? "a device" : s(sender, "device_name")));
        notification.addProperty("message", s(request, "message"));
        notification.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        notification.addProperty("status", "1");
        notification.add("device_ids", to);
        state.list("notifications").add(notification);
        state.record("sent_messages", request);
        return json(jsonOk("Message sent to " + to.size() + " device(s)."));
    }

    private static Reply getDevices(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonArray devices = new JsonArray();
        Map<String, JsonArray> devicesOfPerson = new LinkedHashMap<>();
        for (JsonObject device : state.list("devices")) {
            JsonObject item = new JsonObject();
            item.addProperty("device_id", s(device, "device_id"));
            item.addProperty("udid", s(device, "udid"));
            item.addProperty("device_name", s(device, "device_name"));
            devices.add(item);
            if (!s(device, "personnel_id").isEmpty()) {
                JsonArray ids = devicesOfPerson.get(s(device, "personnel_id"));
                if (ids == null) {
                    ids = new JsonArray();
                    devicesOfPerson.put(s(device, "personnel_id"), ids);
                }
                ids.add(s(device, "device_id"));
            }
        }
        JsonArray personnel = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : devicesOfPerson.entrySet()) {
            JsonObject person = state.find("personnel", "personnel_id", entry.getKey());
            if (person != null) {
                JsonObject item = new JsonObject();
                item.add("device_id", entry.getValue());
                item.addProperty("personnel_id", entry.getKey());
                item.addProperty("first_name", s(person, "first_name"));
                item.addProperty("last_name", s(person, "last_name"));
                personnel.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("devices", devices);
        data.add("personnel", personnel);
        return jsonData(data);
    }

    // endregion

    // region Map

    /** Map tasks of the asked status, one marker per location, nearest first, a page at a time. */
    private static Reply getMapList(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        double latitude = number(s(request, "latitude"));
        double longitude = number(s(request, "longitude"));
        Map<String, JsonObject> markers = new LinkedHashMap<>();
        for (JsonObject task : state.list("map_tasks")) {
            if (!s(task, "status").equals(s(request, "status"))) {
                continue;
            }
            JsonObject marker = markers.get(s(task, "location"));
            String distance = String.format(Locale.US, "%.2f", kilometres(latitude, longitude,
                    number(s(task, "latitude")), number(s(task, "longitude"))));
            if (marker == null) {
                marker = new JsonObject();
                marker.addProperty("title", s(task, "location"));
                marker.addProperty("address", s(task, "address"));
                marker.addProperty("task_id", s(task, "task_id"));
                marker.addProperty("latitude", s(task, "latitude"));
                marker.addProperty("longitude", s(task, "longitude"));
                marker.addProperty("distance", distance);
                marker.add("tasks", new JsonArray());
                markers.put(s(task, "location"), marker);
            }
            JsonObject item = new JsonObject();
            for (String name : new String[]{"task_id", "title", "status", "address", "latitude", "longitude", "sequence"}) {
                item.addProperty(name, s(task, name));
            }
            item.addProperty("distance", distance);
            marker.getAsJsonArray("tasks").add(item);
        }
        List<JsonObject> sorted = new ArrayList<>(markers.values());
        sorted.sort((a, b) -> Double.compare(number(s(a, "distance")), number(s(b, "distance"))));
        int totalPages = Math.max(1, (sorted.size() + MAP_PAGE_SIZE - 1) / MAP_PAGE_SIZE);
        int page = Math.min(Math.max(1, (int) number(s(request, "page"))), totalPages);
        JsonArray pageMarkers = new JsonArray();
        for (int i = (page - 1) * MAP_PAGE_SIZE; i < Math.min(sorted.size(), page * MAP_PAGE_SIZE); i++) {
            pageMarkers.add(sorted.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_page", totalPages);
        data.add("markers", pageMarkers);
        return jsonData(data);
    }

    private static Reply getMapTaskData(JsonObject request) {
        if (state.account(s(request, "pin")) == null) {
            return jsonFail(401, INVALID_PIN);
        }
        JsonObject task = state.find("map_tasks", "task_id", s(request, "task_id"));
        if (task == null) {
            return jsonFail(404, "Unknown map task " + s(request, "task_id") + ".");
        }
        StringBuilder metadata = new StringBuilder();
        for (JsonElement element : task.getAsJsonArray("metadata")) {
            JsonObject pair = element.getAsJsonObject();
            metadata.append(s(pair, "key")).append(':').append(s(pair, "value")).append('\n');
        }
        JsonObject form = state.find("forms", "form_id", s(task, "form_id"));
        JsonObject report = state.findRecorded("reports", "report_id", s(task, "report_id"));
        JsonObject item = new JsonObject();
        item.addProperty("task_metadata", metadata.toString());
        item.addProperty("task_id", s(task, "task_id"));
        item.addProperty("is_form_in_review", report == null ? 0 : 1);
        item.addProperty("form_submitted_id", report == null ? "" : s(report, "report_id"));
        item.addProperty("form_submitted_data", report == null ? "" : GSON.toJson(report.get("form_data")));
        if (form == null) {
            item.addProperty("form_data", "{}");
            item.addProperty("form_html_data", "");
        } else {
            String html = formHtml(form);
            JsonObject description = new JsonObject();
            description.addProperty("formhtmlview_id", s(form, "form_id"));
            description.addProperty("form_name", s(form, "form_name"));
            description.addProperty("html_view", html);
            description.addProperty("scan", form.get("scan").getAsInt());
            description.addProperty("image", s(form, "image").isEmpty() ? "0" : s(form, "image"));
            description.addProperty("image_required", form.get("image_required").getAsInt());
            description.addProperty("audio", form.get("audio").getAsInt());
            description.addProperty("video", form.get("video").getAsInt());
            description.addProperty("doc", form.get("attachments").getAsInt());
            description.addProperty("audio_required", form.get("audio_required").getAsInt());
            description.addProperty("video_required", form.get("video_required").getAsInt());
            description.addProperty("doc_required", form.get("attachments_required").getAsInt());
            item.addProperty("form_data", GSON.toJson(description));
            item.addProperty("form_html_data", html);
        }
        JsonArray data = new JsonArray();
        data.add(item);
        return jsonData(data);
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // endregion

    // region XML and JSON answers

    private static void shiftsXml(Xml xml) {
        for (JsonObject shift : state.list("shifts")) {
            xml.open("shift_info")
                    .el("shift_id", s(shift, "shift_id"))
                    .el("shift_name", s(shift, "shift_name"))
                    .el("shift_startDate", s(shift, "start_date"))
                    .el("shift_endDate", s(shift, "end_date"))
                    .el("shift_startTime", s(shift, "start_time"))
                    .el("shift_endTime", s(shift, "end_time"))
                    .el("shift_days", s(shift, "days"))
                    .close("shift_info");
        }
    }

    private static void scanPointXml(Xml xml, JsonObject point) {
        xml.el("QRCodeId", s(point, "id"))
                .el("Name", s(point, "name"))
                .el("EnableMetaData", s(point, "enable_metadata"))
                .el("Description", s(point, "description"))
                .open("Metadata");
        for (JsonElement element : point.getAsJsonArray("metadata")) {
            JsonObject pair = element.getAsJsonObject();
            xml.el("MetaKey", s(pair, "key")).el("MetaValue", s(pair, "value"));
        }
        xml.close("Metadata");
    }

    /** The page the app's form web view shows: the form's fields and the calls the app makes into it. */
    private static String formHtml(JsonObject form) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                .append("<style>body{font-family:sans-serif;margin:12px}label{display:block;margin-top:12px}")
                .append("input,textarea{width:100%;box-sizing:border-box}</style><script>").append(FORM_SCRIPT)
                .append("</script></head><body><h3>").append(escape(s(form, "form_name"))).append("</h3>");
        for (JsonElement element : form.getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            String name = escape(s(field, "name"));
            String label = escape(s(field, "label"));
            String required = field.get("required").getAsBoolean() ? " required" : "";
            html.append("<label for=\"").append(name).append("\">").append(label).append(required.isEmpty() ? "" : " *")
                    .append("</label>");
            String attributes = " id=\"" + name + "\" name=\"" + name + "\" title=\"" + label + "\" data-field" + required;
            if ("textarea".equals(s(field, "type"))) {
                html.append("<textarea rows=\"4\"").append(attributes).append("></textarea>");
            } else {
                html.append("<input type=\"text\"").append(attributes).append(">");
            }
        }
        return html.append("<input type=\"hidden\" id=\"json\" value=\"{}\"></body></html>").toString();
    }

    private static Reply xmlOk(String message) {
        return new Xml().el("responceCode", 200).el("responceMessage", message).reply();
    }

    private static Reply xmlFail(int code, String message) {
        return new Xml().el("responceCode", code).el("responceErrorMessage", message).reply();
    }

    private static JsonObject jsonOk(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", 200);
        if (message != null) {
            reply.addProperty("responseMessage", message);
        }
        return reply;
    }

    private static Reply jsonFail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseErrorMessage", message);
        return json(reply);
    }

    /** A success whose "data" member is JSON text, as JsonResponseWithData reads it. */
    private static Reply jsonData(JsonElement data) {
        JsonObject reply = jsonOk(null);
        reply.addProperty("data", GSON.toJson(data));
        return json(reply);
    }

    private static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An HTTP error; the app reads its body's "error" member. */
    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // endregion

    // region Small helpers

    private static String s(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long parseApiTime(String text) {
        try {
            return new SimpleDateFormat(API_TIME, Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String hoursAndMinutes(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An XML answer: elements inside one root, text escaped. */
    private static final class Xml {
        private final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");

        Xml el(String name, Object value) {
            xml.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
            return this;
        }

        Xml open(String name) {
            xml.append('<').append(name).append('>');
            return this;
        }

        Xml close(String name) {
            xml.append("</").append(name).append('>');
            return this;
        }

        Reply reply() {
            return new Reply(200, "text/xml; charset=utf-8",
                    xml.append("</response>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The organisation's data, what the app submitted and the stored files. */
    private static final class State {
        final JsonObject organisation;
        final Map<String, List<JsonObject>> lists = new HashMap<>();
        final Map<String, List<JsonObject>> recorded = new HashMap<>();
        final List<JsonObject> timesheets = new ArrayList<>();
        final Map<String, byte[]> storage = new HashMap<>();
        final Map<String, Integer> lastIds = new HashMap<>();

        State(JsonObject seed) {
            organisation = seed.getAsJsonObject("organisation");
            for (String name : new String[]{"accounts", "shifts", "scan_points", "tags", "forms", "tasks", "personnel",
                    "devices", "map_tasks", "notifications", "drafts"}) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement element : seed.getAsJsonArray(name)) {
                    list.add(element.getAsJsonObject());
                }
                lists.put(name, list);
            }
            for (String kind : new String[]{"scans", "incidents", "timesheet_entries", "panic_alerts", "gps_positions",
                    "completed_tasks", "reports", "sent_messages"}) {
                recorded.put(kind, new ArrayList<JsonObject>());
            }
            lastIds.put("personnel", maxId("personnel", "personnel_id"));
            lastIds.put("draft", maxId("drafts", "draftId"));
            lastIds.put("notification", maxId("notifications", "push_messages_id"));
            lastIds.put("device", maxId("devices", "device_id"));
            lastIds.put("report", 700);
            lastIds.put("timesheet", 900);
        }

        List<JsonObject> list(String name) {
            return lists.get(name);
        }

        JsonObject find(String list, String key, String value) {
            for (JsonObject item : lists.get(list)) {
                if (!value.isEmpty() && value.equals(s(item, key))) {
                    return item;
                }
            }
            return null;
        }

        JsonObject findRecorded(String kind, String key, String value) {
            for (JsonObject item : recorded.get(kind)) {
                if (!value.isEmpty() && value.equals(s(item, key))) {
                    return item;
                }
            }
            return null;
        }

        JsonObject account(String pin) {
            return find("accounts", "pin", pin == null ? "" : pin.trim());
        }

        /** Keeps a copy of a submission with the time it arrived. */
        JsonObject record(String kind, JsonObject request) {
            JsonObject copy = request.deepCopy();
            copy.addProperty("received", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            recorded.get(kind).add(copy);
            return copy;
        }

        String nextId(String kind) {
            int id = lastIds.get(kind) + 1;
            lastIds.put(kind, id);
            return String.valueOf(id);
        }

        private int maxId(String list, String key) {
            int max = 0;
            for (JsonObject item : lists.get(list)) {
                max = Math.max(max, (int) number(s(item, key)));
            }
            return max;
        }

        /** The device a request comes from, matched on any of its ids. */
        JsonObject device(JsonObject request) {
            for (JsonObject device : lists.get("devices")) {
                for (String key : new String[]{"UDID", "udid", "new_udid"}) {
                    String id = s(request, key);
                    if (!id.isEmpty() && (id.equals(s(device, "udid")) || (device.has("ids")
                            && device.getAsJsonArray("ids").contains(new JsonPrimitive(id))))) {
                        return device;
                    }
                }
            }
            return null;
        }

        /** The signing-in device, added when new, with the PIN it signed in with. */
        JsonObject registerDevice(JsonObject request, String pin) {
            JsonObject device = device(request);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("device_id", nextId("device"));
                device.addProperty("udid", s(request, "UDID"));
                device.addProperty("personnel_id", "");
                device.add("pins", new JsonArray());
                lists.get("devices").add(device);
            }
            if (!device.has("ids")) {
                device.add("ids", new JsonArray());
            }
            for (String key : new String[]{"UDID", "new_udid"}) {
                JsonPrimitive id = new JsonPrimitive(s(request, key));
                if (!s(request, key).isEmpty() && !device.getAsJsonArray("ids").contains(id)) {
                    device.getAsJsonArray("ids").add(id);
                }
            }
            if (!s(request, "device_name").isEmpty()) {
                device.addProperty("device_name", s(request, "device_name"));
            }
            JsonPrimitive signedInPin = new JsonPrimitive(pin);
            if (!device.getAsJsonArray("pins").contains(signedInPin)) {
                device.getAsJsonArray("pins").add(signedInPin);
            }
            return device;
        }

        JsonObject openTimesheet(String personnelId) {
            for (JsonObject sheet : timesheets) {
                if (personnelId.equals(s(sheet, "personnel_id")) && !sheet.has("out")) {
                    return sheet;
                }
            }
            return null;
        }
    }

    // endregion
}
