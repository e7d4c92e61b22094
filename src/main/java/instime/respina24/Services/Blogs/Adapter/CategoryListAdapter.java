/*
 * Turns a BlogsTop result into one row per non-empty blog group, each showing a category title and
 * up to four cover images. createCategory runs once from the constructor and builds the list of
 * groups in a fixed order. Binding, the item count and both click listeners then index that same
 * list by adapter position. A tap on the row or on its more-view text sends the group's category
 * name from getCategoryNameEnTwoLevel to the caller.
 */
package instime.respina24.Services.Blogs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import instime.respina24.R;
import instime.respina24.Services.Blogs.Model.Blog;
import instime.respina24.Services.Blogs.Model.BlogsTop;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder>   {

    //region initialize
    private Context context;
    private SelectItemList<String> selectItemList;
    /**
     * One entry per shown group; every inner list holds at least one blog, which lets the other
     * methods call get(0) without a size check.
     */
    private ArrayList<ArrayList<Blog>>  items;
    /**
     * items must be non-null, because createCategory calls its getters directly.
     */
    public CategoryListAdapter(Context context, BlogsTop items, SelectItemList<String> selectItemList){

        this.context = context;
        this.selectItemList=selectItemList;
        createCategory(items);
    }
    //endregion

    //region createCategory
    private void createCategory(BlogsTop data)
    {
        // Groups are added in a fixed order and null or empty ones are skipped, so positions
        // shift: if news is empty, position 1 holds the external tours group instead.
        items  = new ArrayList<>();
        if(data.getArticle()!=null && data.getArticle().size()>0)
            items.add(data.getArticle());
        if(data.getNews()!=null && data.getNews().size()>0)
            items.add(data.getNews());
        if(data.getTourExternal()!=null && data.getTourExternal().size()>0)
            items.add(data.getTourExternal());
        if(data.getTourInternal()!=null && data.getTourInternal().size()>0)
            items.add(data.getTourInternal());
        if(data.getTourismExternal()!=null && data.getTourismExternal().size()>0)
            items.add(data.getTourismExternal());
        if(data.getTourismInternal()!=null && data.getTourismInternal().size()>0)
            items.add(data.getTourismInternal());
        if(data.getVisa()!=null && data.getVisa().size()>0)
            items.add(data.getVisa());
        if(data.getTravelGuide()!=null && data.getTravelGuide().size()>0)
            items.add(data.getTravelGuide());
    }
    //endregion

    //region ViewHolder
    public  class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView  txtTitle,txtMoreView;
        public ImageView imgCover1,imgCover2,imgCover3,imgCover4;

        public MyViewHolder(final View itemView) {
            super(itemView);

            //region initialize
            UtilFonts.overrideFonts(context,itemView,"iransans_bold.ttf");
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMoreView = itemView.findViewById(R.id.txtMoreView);
            imgCover1 = itemView.findViewById(R.id.imgCover1);
            imgCover2 = itemView.findViewById(R.id.imgCover2);
            imgCover3 = itemView.findViewById(R.id.imgCover3);
            imgCover4 = itemView.findViewById(R.id.imgCover4);
            // The row and txtMoreView send the same value, so a tap on either one opens the same
            // category.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos  = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The category name is read from the group's first blog; the group is never
                    // empty, so that blog is always present.
                    String cat = items.get(pos).get(0).getCategoryNameEnTwoLevel();
                    selectItemList.onSelectItem(cat,pos);
                }
            });
            txtMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos  = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    String cat = items.get(pos).get(0).getCategoryNameEnTwoLevel();
                    selectItemList.onSelectItem(cat,pos);
                }
            });
            //endregion
        }
    }
    //endregion

    //region onCreateViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_multi_item, null);

        return new MyViewHolder(itemView);
    }
    //endregion

    //region onBindViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Binds one group: the title comes from its first blog and the covers come from its first
        // four blogs.
        ArrayList<Blog> blog = items.get(i);

        //region initialize title
        String title = blog.get(0).getCategoryNameFaTwoLevel();
        holder.txtTitle.setText(title);
        //endregion

        //region loadImage
        // A recycled row may still hold, or still be loading, covers of its previous category.
        Glide.with(context).clear(holder.imgCover2);
        Glide.with(context).clear(holder.imgCover3);
        Glide.with(context).clear(holder.imgCover4);
        try {
            // Blog k goes to cover k+1 for k from 0 to 3, and blogs past the fourth are not shown.
            // A group of two blogs loads covers 1 and 2 and leaves covers 3 and 4 cleared from the
            // step above. Cover 1 is not cleared because index 0 exists in every group, so each
            // bind reloads it.
            for (int index = 0; index < blog.size(); index++) {
                if (index == 0) {
                    String img = blog.get(index).getBlogImage();
                    UtilImageLoader.loadImageWithCacheGlid(context,img,holder.imgCover1,R.drawable.no_image_hotel);
                } else if (index == 1) {
                    String img = blog.get(index).getBlogImage();
                    UtilImageLoader.loadImageWithCacheGlid(context,img,holder.imgCover2,R.drawable.no_image_hotel);
                } else if (index == 2) {
                    String img = blog.get(index).getBlogImage();
                    UtilImageLoader.loadImageWithCacheGlid(context,img,holder.imgCover3,R.drawable.no_image_hotel);
                } else if (index == 3) {
                    String img = blog.get(index).getBlogImage();
                    UtilImageLoader.loadImageWithCacheGlid(context,img,holder.imgCover4,R.drawable.no_image_hotel);
                }
            }
        }catch (Exception e ){}
        //endregion

        //region Animation
        UtilAnimation.SlideFromLeft(holder.itemView,context,500);
        //endregion


    }
    //endregion



    //region getItemCount
    @Override
    public int getItemCount() {
        // Counts groups, not blogs.
        return items.size();
    }
    //endregion
}
