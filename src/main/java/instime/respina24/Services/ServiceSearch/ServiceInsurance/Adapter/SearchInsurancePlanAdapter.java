/*
 * Shows insurance plans as an expandable list: each group row is one plan with its title and
 * price, and its children are that plan's cover entries with their titles and limits. The
 * constructor takes the expandable item manager, which translates positions, and the plan list,
 * which it keeps by reference. The choose button in a group row sends its click through
 * mItemOnClickListener to onClickItemView. That method resolves the group, reports the plan to the
 * listener set with setOnClickItems and then toggles that group open or shut.
 */
package instime.respina24.Services.ServiceSearch.ServiceInsurance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.InsurancePlan;
import instime.respina24.Services.ServiceSearch.ServiceInsurance.Model.TISPlanCoversInfo;
import instime.respina24.Tools.Util.UtilFonts;
import instime.respina24.Tools.Util.UtilPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchInsurancePlanAdapter extends AbstractExpandableItemAdapter<SearchInsurancePlanAdapter.MyVHGroup, SearchInsurancePlanAdapter.MyVHChild> {
    Context context;
    List<InsurancePlan> insurancePlans = new ArrayList<>();
    List<TISPlanCoversInfo> coversInfoList = new ArrayList<>();
    OnClickItems onClickItems;
    /**
     * Converts flat adapter positions to packed group and child positions, and expands or
     * collapses groups.
     */
    private RecyclerViewExpandableItemManager mExpandableItemManager;

    public interface OnClickItems {
        void OnClick(InsurancePlan plan);
    }

    /**
     * Must be called before any choose button is tapped, since onClickItemView calls this listener
     * without a null check.
     */
    public void setOnClickItems(OnClickItems onClickItems) {
        this.onClickItems = onClickItems;
    }

    public SearchInsurancePlanAdapter(RecyclerViewExpandableItemManager expandableItemManager, List<InsurancePlan> insurancePlans, Context context) {

        // ExpandableItemAdapter requires stable IDs, provided by getGroupId()/getChildId().
        setHasStableIds(true);
        mExpandableItemManager = expandableItemManager;
        this.context = context;
        this.insurancePlans = insurancePlans;
    }

    @Override
    public int getGroupCount() {
        return insurancePlans.size();
    }

    @Override
    public int getChildCount(int i) {
        // Each plan must carry non-null covers with a non-null cover list, and the child count is
        // that list's size.
        return insurancePlans.get(i).getCovers().getTISPlanCoversInfo().size();
    }

    @Override
    public long getGroupId(int i) {
        // The plan code serves as the stable group id, so codes need to be distinct within the
        // list.
        return insurancePlans.get(i).getCode();
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child index serves as its id, so child ids are unique only within one group.
        return i1;

    }

    @Override
    public MyVHGroup onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_insurance_plan, viewGroup, false);
        return new MyVHGroup(v, mItemOnClickListener);
    }

    @Override
    public SearchInsurancePlanAdapter.MyVHChild onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_insurance_plan_details, viewGroup, false);
        return new MyVHChild(v, mItemOnClickListener);

    }

    @Override
    public void onBindGroupViewHolder(MyVHGroup myVHGroup, int i, int i1) {
        InsurancePlan plan = insurancePlans.get(i);
        // A plan with English title Basic and title B shows as (Basic) B.
        myVHGroup.txtTitle.setText("(" + plan.getTitleEnglish() + ")" + " " + plan.getTitle());

        // The price is reduced to a long with longValue before it is formatted in toman.
        myVHGroup.txtPrice.setText(UtilPrice.getFormattedToman(plan.getPrice().longValue()));

    }

    @Override
    public void onBindChildViewHolder(MyVHChild myVHChild, int i, int i1, int i2) {
        TISPlanCoversInfo infoList = insurancePlans.get(i).getCovers().getTISPlanCoversInfo().get(i1);
        myVHChild.txtCoverDetails.setText(infoList.getCoverTitle());
        myVHChild.txtCoverPrice.setText(infoList.getPlanCoverLimit());
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyVHGroup myVHGroup, int i, int i1, int i2, boolean b) {
        // Returning true lets every group expand or collapse, whatever the touch position.
        return true;
    }

    public class MyVHChild extends AbstractExpandableItemViewHolder {
        TextView txtCoverDetails, txtCoverPrice;

        public MyVHChild(@NonNull View itemView, final View.OnClickListener mItemOnClickListener) {
            super(itemView);
            txtCoverDetails = itemView.findViewById(R.id.txtDetails);
            txtCoverPrice = itemView.findViewById(R.id.txtPriceInsuranceCover);

            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
        }
    }


    public class MyVHGroup extends AbstractExpandableItemViewHolder {

        TextView txtTitle, txtPrice;
        AppCompatButton btnChoosePlan, btnMoreDetails;

        public MyVHGroup(@NonNull View itemView, final View.OnClickListener mItemOnClickListener) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitleInsurance);
            txtPrice = itemView.findViewById(R.id.tvPrice);
            btnChoosePlan = itemView.findViewById(R.id.btnSelectInsurance);
            btnMoreDetails = itemView.findViewById(R.id.btnShowRefund);

            UtilFonts.overrideFonts(context, itemView, "iran_sans_normal.ttf");
            // Selecting the title lets a marquee ellipsize start scrolling, if the layout sets
            // one.
            txtTitle.setSelected(true);
            // Only the choose button gets a listener, and it forwards to the adapter-wide
            // listener.
            btnChoosePlan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mItemOnClickListener.onClick(view);
                }
            });


        }


    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * view holders are created, even though it is declared last.
     */
    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickItemView(view);
        }
    };

    private void onClickItemView(View view) {
        // The holder's flat position counts group and child rows together, and the manager maps it
        // to a packed value that holds the group and child indexes.
        final int flatPosition = RecyclerViewAdapterUtils.getViewHolder(view).getAdapterPosition();
        final long expandablePosition = mExpandableItemManager.getExpandablePosition(flatPosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);

        if (view.getId() == R.id.btnSelectInsurance) {
            // The plan is reported before the group toggles, so the listener sees the plan while
            // its covers open or close.
            onClickItems.OnClick(insurancePlans.get(groupPosition));
            boolean isExpanded = mExpandableItemManager.isGroupExpanded(groupPosition);
            if (isExpanded) {
                mExpandableItemManager.collapseGroup(groupPosition);
            } else {
                mExpandableItemManager.expandGroup(groupPosition);


            }
        }


    }


}
