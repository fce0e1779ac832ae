/*
 * Shows a list of Scan objects in a RecyclerView, with each row a data-bound layout that gets its
 * Scan and the one click listener passed to the constructor. The list can be swapped at any time
 * through setScans, which refreshes every row, and a null list shows as empty.
 */
package com.mimedor.navdemo.ui.scanlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.data.model.Scan;
import com.mimedor.navdemo.databinding.RowScanListItemBinding;

import java.util.List;

/**
 * Displays a list of scan items in a scrollable list.
 */
public class ScanListRecyclerViewAdapter
        extends RecyclerView.Adapter<ScanListRecyclerViewAdapter.ScanViewHolder> {
    private final ScanListItemClickListener listener;
    /**
     * Held by reference, not copied, and may be null, which getItemCount turns into zero rows.
     */
    private List<Scan> scans;

    public ScanListRecyclerViewAdapter ( List<Scan> items, ScanListItemClickListener listener ) {
        this.scans = items;
        this.listener = listener;
    }

    /**
     * Sets the list of scans shown by the adapter.
     *
     * @param scans The scans to show.
     */
    public void setScans ( List<Scan> scans ) {
        this.scans = scans;

        // Without this the RecyclerView keeps showing the old rows. It rebinds every visible row,
        // since no finer change information is given.
        notifyDataSetChanged();
    }

    @Override
    public ScanViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // Passing false leaves it to the RecyclerView to attach the row view, as it requires.
        return new ScanViewHolder(
                RowScanListItemBinding.inflate(
                        LayoutInflater.from( parent.getContext() ),
                        parent,
                        false ) );
    }

    @Override
    public void onBindViewHolder ( final ScanViewHolder holder, int position ) {
        // Called only for positions below getItemCount, so scans is non-null here.
        holder.bind( scans.get( position ) );
    }

    @Override
    public int getItemCount () {
        return scans == null ? 0 : scans.size();
    }

    // Inner classes -------------------------------------------------------------------------------

    public class ScanViewHolder
            extends RecyclerView.ViewHolder {
        private final RowScanListItemBinding binding;

        ScanViewHolder ( RowScanListItemBinding binding ) {
            super( binding.getRoot() );

            this.binding = binding;
        }

        private void bind ( Scan scan ) {
            binding.setItem( scan );
            binding.setClickListener( listener );
            // Applies the new item now rather than on the next frame, so a recycled row doesn't
            // briefly show the previous scan.
            binding.executePendingBindings();
        }

        @Override
        public String toString () {
            //noinspection HardCodedStringLiteral
            return super.toString() + " '" + binding.getItem()
                    .getHeader() + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
