/*
 * Pager page that shows one image. Its layout supplies the image view and progress bar that the
 * ImageFragment base class looks up through findImageView and findProgressBar.
 */
package ru.zalrora.mmbbase.main.photo.slider2.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.pager2.ImageFragment;

public class ImageSliderItemFragment extends ImageFragment
{

    /**
     * Public no-argument constructor, which Android needs to re-instantiate the fragment after
     * recreation.
     */
    public ImageSliderItemFragment() {}

    private ImageSliderItemFragment(int position, String adapterKey) {
        super(position,adapterKey);
    }

    public static ImageSliderItemFragment newInstance(int position, String adapterKey)
    {

         // Passes position and adapterKey through the private constructor to ImageFragment.
         return  new ImageSliderItemFragment(position,adapterKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching, because the container adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_simple_slider_image_view, container, false);
        return v;
    }

    @Override
    public ImageView findImageView(View v) {
        return v.findViewById(R.id.iv);
    }

    @Override
    public ProgressBar findProgressBar(View v) {
        return v.findViewById(R.id.pb);
    }
}
