package com.seltefen.image;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.yongchun.library.R;
import com.yongchun.library.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * A {@link Fragment} subclass.
 * Use the {@link SImagePreviewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SImagePreviewFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_POSITION = "param1";
    private static final String ARG_PATH_LIST = "param2";
    /**
     * ARG_POSITION holds the starting page for both factories. These factories fill either
     * ARG_PATH_LIST (path strings) or ARG_RES_ID_LIST (resource ids), never both in one instance.
     */
    private static final String ARG_RES_ID_LIST = "param3";

    private PreviewViewPager viewPager;
    private int mPosition;
    private ArrayList<Integer> mPathListResId;
    private ArrayList<String> mPathList;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SImagePreviewFragment.
     */
    public static SImagePreviewFragment newInstance(int position, ArrayList<String> pathList) {
        // Arguments go into the Bundle rather than constructor fields so they survive when the
        // framework recreates the fragment.
        SImagePreviewFragment fragment = new SImagePreviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putStringArrayList(ARG_PATH_LIST, pathList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resource-id variant of newInstance. It leaves ARG_PATH_LIST unset, so mPathList reads back null
     * and getPagerViews takes the resource-id branch.
     */
    public static SImagePreviewFragment newResIdInstance(int position, ArrayList<Integer> pathList) {
        SImagePreviewFragment fragment = new SImagePreviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putIntegerArrayList(ARG_RES_ID_LIST, pathList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-instantiates fragments through this no-argument constructor, so all state
     * must arrive via setArguments.
     */
    public SImagePreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without a factory. The fields then
        // keep their defaults: position 0 and both lists null.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_POSITION);
            mPathList = getArguments().getStringArrayList(ARG_PATH_LIST);
            mPathListResId = getArguments().getIntegerArrayList(ARG_RES_ID_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_simage_preview, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before the current item, so the pager already has pages when
        // mPosition is applied. For example, newResIdInstance(2, [a, b, c]) opens on c.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getPagerViews());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mPosition);
    }

    private List<View> getPagerViews() {
        List<View> pagerViews = new ArrayList<>();
        // A string path list takes precedence. Resource ids are used only when no string list was
        // passed.
        if (mPathList == null && mPathListResId != null) {
            for (int srcPath : mPathListResId) {
                // One PhotoView is built up front for every image. Glide.with(this) ties each load
                // to this fragment's lifecycle.
                PhotoView photoView = new PhotoView(getActivity());
                // Boxing to Integer makes Glide treat the value as a drawable resource id.
                Glide.with(this).load(Integer.valueOf(srcPath)).into(photoView);
                pagerViews.add(photoView);
            }
        } else {
            for (String srcPath : mPathList) {
                PhotoView photoView = new PhotoView(getActivity());
                Glide.with(this).load(srcPath).into(photoView);
                pagerViews.add(photoView);
            }
        }
        return pagerViews;
    }
}
