/*
 * Shows an order's goods as swipeable pages with a "page/total" label, and the order's tracking
 * history as a vertical list. newInstance puts the order and its tracks into the arguments,
 * onCreate reads them back, and onCreateView builds both views from them. So orderListTemp and
 * tracks must be non-null by the time the view is created. The goods pages come from the goods of
 * every user in the order, joined into one list. The tracking list is built by buildCells in
 * reverse order.
 */
package com.myapp.weimilan.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.MailAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.MailCell;
import com.myapp.weimilan.adapter.cell.MailCellEnd;
import com.myapp.weimilan.adapter.cell.MailCellStart;
import com.myapp.weimilan.base.recycler.RecyclerCell;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;

import java.util.ArrayList;
import java.util.List;

public class MailDialogFragment extends DialogFragment {

    /**
     * Zero-based index of the goods page on screen; the page change listener updates it.
     */
    private int currentPage;
    /**
     * Number of goods pages, set once in onCreateView from the joined goods list.
     */
    private int pageCount;
    private OrderListTemp orderListTemp;
    private ArrayList<Track> tracks;
    private LayoutInflater inflater;
    private View rootView;
    private Context context;
    private RVSimpleAdapter adapter;

    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Both values go into the arguments bundle so they survive fragment recreation; onCreate reads
     * them back under the same keys.
     */
    public static MailDialogFragment newInstance(OrderListTemp orderListTemp, ArrayList<Track> tracks) {
        MailDialogFragment mailDialogFragment = new MailDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderListTemp", orderListTemp);
        args.putParcelableArrayList("mailTracks", tracks);
        mailDialogFragment.setArguments(args);
        return mailDialogFragment;
    }

    /**
     * Walks tracks from last to first, so the last track is listed first. For three tracks: i=2
     * gives a MailCellEnd, i=1 a MailCell, and i=0 a MailCellStart(track, false). An empty list
     * yields no cells.
     */
    private List<RecyclerCell> buildCells(List<Track> tracks) {
        List<RecyclerCell> cells = new ArrayList<>();
        for (int i = tracks.size() - 1; i >= 0; i--) {
            Track track = tracks.get(i);
            // A lone track is both first and last, so it gets the start cell with the flag set to
            // true instead of an end cell.
            if (tracks.size() == 1) {
                cells.add(new MailCellStart(track, true));
            } else if (i == tracks.size() - 1) {
                cells.add(new MailCellEnd(track));
            } else if (i == 0) {
                cells.add(new MailCellStart(track, false));
            } else {
                cells.add(new MailCell(track));
            }
        }
        return cells;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderListTemp = bundle.getParcelable("orderListTemp");
            tracks = bundle.getParcelableArrayList("mailTracks");
        }

        // The dialog style has to be set here, before the dialog itself is created, or it does not
        // apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //底层
        rootView = inflater.inflate(R.layout.popu_mail, container);
        // Gives the dialog window a solid background colour taken from the app's resources.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.alert_black)));
        ViewPager topGoods = rootView.findViewById(R.id.top_goods);
        List<GoodsTemp> goodsTempList = new ArrayList<>();
        // Joins the goods of every user in the order into one list in user order, so each goods
        // item becomes one page.
        for (UserTemp userTemp : orderListTemp.getUserList()) {
            for (GoodsTemp goodsTemp : userTemp.getGoodsTemp()) {
                goodsTempList.add(goodsTemp);
            }
        }
        pageCount = goodsTempList.size();
        // The adapter gets the whole order's trade and tracking numbers along with the joined
        // goods.
        topGoods.setAdapter(new MailAdapter(getActivity(), goodsTempList, orderListTemp.getTradeNo(), orderListTemp.getTrackNo()));
        ImageView cancelMail = rootView.findViewById(R.id.cancel_mail);
        TextView mailPage = rootView.findViewById(R.id.popu_page);

        topGoods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The addition runs before the string join, so position 2 of 5 pages shows "3/5".
                mailPage.setText(currentPage + 1 + "/" + pageCount);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new RVSimpleAdapter();
        RecyclerView mailRecycler = rootView.findViewById(R.id.recycler);
        mailRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mailRecycler.setAdapter(adapter);
        // Cells are added after the adapter is attached, so the list shows the reversed tracks;
        // tracks must be non-null here.
        adapter.addAll(buildCells(tracks));

        cancelMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Sets the first label before any swipe; with currentPage still 0, five goods show "1/5".
        mailPage.setText(currentPage + 1 + "/" + pageCount);


        return rootView;

    }
}
