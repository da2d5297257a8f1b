/*
 * One page of the picture viewer, created through newInstance. The path is stored in the fragment
 * arguments so it survives the system recreating the fragment. onCreateView loads the picture into
 * a FIT_CENTER ImageView with Glide bound to this fragment.
 */
package com.ixvafen.muliao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.muliao.utils.TextUtil;

/** One page of the picture viewer: the picture at the given path. */
public class PictureSlideFragment extends Fragment {

    public static PictureSlideFragment newInstance(String imagePath) {
        PictureSlideFragment fragment = new PictureSlideFragment();
        Bundle args = new Bundle();
        // Arguments rather than a field, because the framework restores arguments when it
        // recreates the fragment with its empty constructor.
        args.putString("path", imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without arguments the path is null and is passed to getImagePaths as null.
        String path = getArguments() == null ? null : getArguments().getString("path");
        Glide.with(this).load(TextUtil.getImagePaths(path)).into(imageView);
        return imageView;
    }
}
