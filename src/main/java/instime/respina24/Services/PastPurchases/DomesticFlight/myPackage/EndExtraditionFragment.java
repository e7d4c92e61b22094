/*
 * Reads one boolean from its arguments, uses it to choose between the online and offline end
 * messages, and closes the hosting activity when the end button is pressed.
 */
package instime.respina24.Services.PastPurchases.DomesticFlight.myPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

/**
 * Last refund step: tells the user the refund is done (online) or registered for review
 * (offline), and closes the refund screen.
 */
public class EndExtraditionFragment extends Fragment {
    /**
     * If the bundle lacks this key, getBoolean returns false and the offline text is shown.
     */
    private static final String KEY_ONLINE = "isResumeOnline";

    public static EndExtraditionFragment newInstance(boolean isResumeOnline) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ONLINE, isResumeOnline);
        EndExtraditionFragment fragment = new EndExtraditionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_extradition, container, false);
        UtilFonts.overrideFonts(getActivity(), view, "iran_sans_normal.ttf");
        ((TextView) view.findViewById(R.id.txtEndMessage)).setText(getArguments().getBoolean(KEY_ONLINE)
                ? R.string.refundEndOnline : R.string.refundEndOffline);
        view.findViewById(R.id.btnEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity rather than popping this fragment, so every
                // refund step shown in that activity closes with it.
                getActivity().finish();
            }
        });
        return view;
    }
}
