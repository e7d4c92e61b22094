package instime.respina24.purchases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import instime.respina24.R;
import instime.respina24.Tools.BaseController.ConfigApi;
import instime.respina24.Tools.BaseController.ResultSearchPresenter;
import instime.respina24.account.AccountTestBase;
import stubserver.PurchasesRoutes;

/** Past purchases: opens screens with the seeded purchases of data/purchases.json. */
public abstract class PurchasesTestBase extends AccountTestBase {

    /** The app's config, as the app loads it at start, and the seeded tickets, as the purchase list loads them. */
    @Before
    public void loadConfigAndSeed() throws InterruptedException {
        new ConfigApi(RuntimeEnvironment.getApplication()).getConfig(new ResultSearchPresenter<Boolean>() {
            public void onStart() { }
            public void onSuccessResultSearch(Boolean ok) { }
            public void onErrorInternetConnection() { }
            public void onErrorServer(int code) { }
            public void onError(String msg) { }
            public void noResult(int code) { }
            public void onFinish() { }
        });
        waitFor(() -> saver().getConfig() != null);
        PurchasesRoutes.seed(server);
    }

    /** A seeded purchase as the list returns it. */
    protected static <T> T purchase(String id, Class<T> type) {
        for (JsonElement e : PurchasesRoutes.tickets()) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsString().equals(id)) {
                JsonObject item = order.getAsJsonObject("item").deepCopy();
                item.addProperty("id", id);
                return new Gson().fromJson(item, type);
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** Starts a screen with the purchase under its class name, as the list rows do. */
    protected static <A extends Activity> A open(Class<A> screen, Object purchase) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (purchase instanceof Parcelable) intent.putExtra(purchase.getClass().getName(), (Parcelable) purchase);
        else intent.putExtra(purchase.getClass().getName(), (Serializable) purchase);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at a position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of the refund step fragment with this tag, once it is shown. */
    protected static View step(FragmentActivity activity, String tag) throws InterruptedException {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    protected static Dialog dialogWith(int id) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Ticks the first passenger, continues and confirms the refund. */
    protected static void refundFirstPassenger(View step) throws InterruptedException {
        row(step.findViewById(R.id.rvPassengers), 0).findViewById(R.id.chkChoosePassenger).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        last(step, R.id.btnResume).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        dialogWith(R.id.btnYes).findViewById(R.id.btnYes).performClick();
    }

    /** The last view with this id: the step's own button, not one inside its passenger rows. */
    protected static View last(View root, int id) {
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = last(((ViewGroup) root).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    protected static String url(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    protected JsonObject order(String id) {
        return server.orders.get(id);
    }
}
