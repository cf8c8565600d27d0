/*
 * Supplies the rows of the lesson list from a List of ItemPiano shared with its owner, which
 * changes the list and then notifies this adapter. Each row shows the title, lesson name and time,
 * plus a poster loaded through Picasso. Binding the last row calls the LoadMore listener, and
 * tapping a row passes the item now at that position to SetItemClick. Both listeners must be set
 * before rows are bound or tapped.
 */
package admin.pianolessons.custom;

import admin.pianolessons.R;
import admin.pianolessons.model.ItemPiano;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterItem extends RecyclerView.Adapter<AdapterItem.VH> {
    Context context;
    /**
     * Held by reference, not copied, so getItemCount and clicks always read its current contents.
     */
    List<ItemPiano> itemPianos;
    LayoutInflater layoutInflater;
    LoadMore loadMore;
    SetItemClick setItemClick;

    public AdapterItem(Context context, List<ItemPiano> itemPianos) {
        this.context = context;
        this.itemPianos = itemPianos;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, for the first row, from the stored context.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        return new VH(layoutInflater.inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With 5 items, binding position 4 fires loadMore.setOnload, so setLoadMore must be called
        // before the list is shown.
        if (itemPianos.size() - 1 == position) {
            loadMore.setOnload();
        }
        ItemPiano itemPiano = itemPianos.get(position);
        holder.txt_des.setText(itemPiano.getTitle());
        holder.lesson_name.setText(itemPiano.getLesson_name());
        holder.lesson_time.setText(itemPiano.getSum_time());
        Picasso.with(context).load(itemPiano.getImage()).into(holder.imgposter);
    }

    @Override
    public int getItemCount() {
        return itemPianos.size();
    }

    /**
     * An inner class, so its click handler reads the adapter's list and setItemClick at the moment
     * of the tap.
     */
    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.mainClick)
        CardView mainClick;
        @BindView(R.id.imgposter)
        ImageView imgposter;
        @BindView(R.id.txt_des)
        TextView txt_des;
        @BindView(R.id.lesson_name)
        TextView lesson_name;
        @BindView(R.id.lesson_time)
        TextView lesson_time;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mainClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up when tapped, not when bound, so a recycled row passes
                    // the item it shows now.
                    int position = getAdapterPosition();
                    // the position is unknown while the list is being refreshed
                    if (position == RecyclerView.NO_POSITION || position >= itemPianos.size()) {
                        return;
                    }
                    setItemClick.ItemClick(itemPianos.get(position));
                }
            });
        }
    }

    public interface LoadMore {
        void setOnload();
    }

    public void setLoadMore(LoadMore loadMore) {
        this.loadMore = loadMore;
    }


    public interface SetItemClick {
        void ItemClick(ItemPiano item);
    }

    public void setSetItemClick(SetItemClick setItemClick) {
        this.setItemClick = setItemClick;
    }
}
