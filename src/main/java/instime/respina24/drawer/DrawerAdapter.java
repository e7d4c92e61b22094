/*
 * Shows a list of DrawerItem rows in a RecyclerView. Each row is inflated from row_drawer_item and
 * filled by its item's bind. A tap on a row passes that row's adapter position to the one
 * OnItemSelectedListener given through setListener.
 */
package instime.respina24.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import instime.respina24.R;

/**
 * The drawer's list: one row per item; a tap reports the row's position to the listener.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Kept by reference, not copied, so the caller's later changes to the list show only once the
     * adapter is notified.
     */
    private List<DrawerItem> items;
    private Context context;
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).bind(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Set once per holder, and the position is read at tap time, so a recycled holder
            // reports the row it currently shows. The listener is used without a null check, so
            // setListener must be called before the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(getAdapterPosition());
                }
            });
        }
    }
}
