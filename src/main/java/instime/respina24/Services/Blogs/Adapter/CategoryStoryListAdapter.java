/*
 * Lists blog categories as circular image tiles with a title, and hands the tapped CategoryBlog
 * object itself back to the caller. The constructor keeps the caller's list. onBindViewHolder
 * reads that list by position to fill each row_category_blog row, and the click listener reads the
 * same list. Because of this, changes to the list must be followed by a notify call on the
 * adapter.
 */
package instime.respina24.Services.Blogs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import instime.respina24.R;
import instime.respina24.Services.Blogs.Model.CategoryBlog;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

public class CategoryStoryListAdapter extends RecyclerView.Adapter<CategoryStoryListAdapter.MyViewHolder> {

    //region initialize
    private Context context;
    /**
     * This callback gets the whole CategoryBlog rather than a string, unlike the other two
     * adapters here.
     */
    private SelectItemList<CategoryBlog> selectItemList;
    private ArrayList<CategoryBlog>  items;
    public CategoryStoryListAdapter(Context context, ArrayList<CategoryBlog>  items, SelectItemList<CategoryBlog> selectItemList){

        this.context = context;
        this.selectItemList=selectItemList;
        this.items=items;
    }
    //endregion

    //region ViewHolder
    public  class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView  txtTitle;
        public CircleImageView civCategory;

        public MyViewHolder(final View itemView) {
            super(itemView);

            //region initialize
            UtilFonts.overrideFonts(context,itemView,"iransans_bold.ttf");
            txtTitle= itemView.findViewById(R.id.txtTitle);
            civCategory = itemView.findViewById(R.id.civCategory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that come in while the row has no adapter position, such as during
                    // removal, are dropped before the list is indexed.
                    int pos  = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    selectItemList.onSelectItem(items.get(pos),pos);
                }
            });
            //endregion
        }
    }
    //endregion

    //region onCreateViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_blog, null);

        return new MyViewHolder(itemView);
    }
    //endregion

    //region onBindViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Each bind sets the category name and image and runs the slide-in animation, so rows
        // animate again whenever they are rebound while scrolling.
        CategoryBlog blog = items.get(i);

        //region initialize
        holder.txtTitle.setText(blog.getCategoryNameFa());
        //endregion

        //region UtilImageLoader
        UtilImageLoader.loadImageWithCacheGlid(context,blog.getCategoryImage(),holder.civCategory,R.drawable.no_image_hotel);
        //endregion

        //region Animation
        UtilAnimation.SlideFromLeft(holder.itemView,context,500);
        //endregion


    }
    //endregion



    //region getItemCount
    @Override
    public int getItemCount() {
        return items.size();
    }
    //endregion
}
