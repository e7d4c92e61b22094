/*
 * Shows a growing list of blog posts in a RecyclerView, one row_blog row per Blog, and reports
 * taps back to the caller. Rows are inflated in onCreateViewHolder and filled from the items list
 * in onBindViewHolder, and each holder's click listener reads that same list to build a full link.
 * addItems appends later pages to the list and refreshes the rows, so binding, counting and clicks
 * all depend on it staying the one backing list.
 */
package instime.respina24.Services.Blogs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import instime.respina24.R;
import instime.respina24.Services.Blogs.Model.Blog;
import instime.respina24.Tools.BaseController.SelectItemList;
import instime.respina24.Tools.BaseNetwork.BaseConfig;
import instime.respina24.Tools.Util.Animation.UtilAnimation;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilImageLoader;
import instime.respina24.Tools.View.ReadMoreTextView;

import java.util.ArrayList;

public class BlogsListAdapter extends RecyclerView.Adapter<BlogsListAdapter.MyViewHolder> {

    //region initialize
    private Context context;
    /**
     * Receives the full link of a tapped post together with its adapter position.
     */
    private SelectItemList<String> selectItemList;
    /**
     * Backing list; it is the same object the caller passed in, so the caller and the adapter
     * share it.
     */
    private ArrayList<Blog>  items;
    public BlogsListAdapter(Context context, ArrayList<Blog>  items, SelectItemList<String> selectItemList){

        this.context = context;
        this.selectItemList=selectItemList;
        this.items=items;
    }
    //endregion

    //region ViewHolder
    public  class MyViewHolder extends RecyclerView.ViewHolder  {

        public TextView  txtTitle,txtVisitCounter,txtLikeCounter,txtCommentCounter;
        public ReadMoreTextView txtDescription;
        public ImageView imgBlog,imgAvatar;

        public MyViewHolder(final View itemView) {
            super(itemView);

            //region initialize
            UtilFonts.overrideFonts(context,itemView,"iransans_bold.ttf");
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtVisitCounter  = itemView.findViewById(R.id.txtVisitCounter);
            txtLikeCounter = itemView.findViewById(R.id.txtLikeCounter);
            txtCommentCounter = itemView.findViewById(R.id.txtCommentCounter);
            imgBlog = itemView.findViewById(R.id.imgBlog);
            imgAvatar  = itemView.findViewById(R.id.imgAvatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the row is being removed or a layout is
                    // pending, and ArrayList.get with it would throw.
                    int pos  = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The post's link is appended to the base URL, so a link of blog/12 reaches
                    // the callback as BASE_URL_MASTER_HTTPS followed by blog/12.
                    String link = BaseConfig.BASE_URL_MASTER_HTTPS + items.get(pos).getLink();
                    selectItemList.onSelectItem(link,pos);
                }
            });
            //endregion
        }
    }
    //endregion

    //region onCreateViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blog, null);

        return new MyViewHolder(itemView);
    }
    //endregion

    //region onBindViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Fills the row from the post at position i: the title comes from the post's first tag, so
        // each post needs at least one tag, and the post's own title goes into the expandable
        // description view.
        Blog blog = items.get(i);

        //region UtilImageLoader
        UtilImageLoader.loadImageWithCacheGlid(context,blog.getBlogImage(),holder.imgBlog,R.drawable.no_image_hotel);
        //endregion

        //region initialize
        holder.txtTitle.setText(blog.getBlogTags().get(0));
        holder.txtDescription.setText(blog.getBlogTitle());
        holder.txtVisitCounter.setText(blog.getBlogCountVisit());
        holder.txtLikeCounter.setText(blog.getBlogCountLike());
        holder.txtCommentCounter.setText(blog.getBlogCountComment());
        //endregion

        //region Animation
        UtilAnimation.SlideFromLeft(holder.itemView,context,500);
        //endregion


    }
    //endregion

    //region addItems
    public void addItems(ArrayList<Blog> items){
        // A null or empty page is ignored and nothing is refreshed; otherwise new posts go after
        // the existing ones. The parameter shadows the field, so this.items is the adapter's list.
        if(items!=null && items.size()>0){
            this.items.addAll(items);
            // Rebinds every visible row, not just the appended range, so those rows also replay
            // the slide-in animation from onBindViewHolder.
            notifyDataSetChanged();
        }
    }
    //endregion

    //region getItemCount
    @Override
    public int getItemCount() {
        return items.size();
    }
    //endregion
}
