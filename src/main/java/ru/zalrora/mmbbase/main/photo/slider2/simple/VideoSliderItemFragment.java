/*
 * Pager page that plays one video. Its layout supplies the player view and thumbnail overlay that
 * the VideoFragment base class looks up through findPlayerView and findOverlayImage.
 */
package ru.zalrora.mmbbase.main.photo.slider2.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.ui.PlayerView;

import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.pager.PageSource;
import ru.zalrora.mmbbase.pager2.VideoFragment;

public class VideoSliderItemFragment <T,VM extends ViewModel & PageSource<T>> extends VideoFragment
{

    /**
     * Public no-argument constructor, needed for Android to recreate the fragment.
     */
    public VideoSliderItemFragment() {}
    private VideoSliderItemFragment(int position, String adapterKey)
    {
        super(position,adapterKey);
    }

    public static VideoSliderItemFragment newInstance(int position, String adapterKey)
    {
        // The diamond infers type arguments, but the method returns the raw type, so callers see
        // no T or VM binding.
        return  new VideoSliderItemFragment<>(position,adapterKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the container attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_simple_slider_video_view, container, false);
        return v;
    }

    @Override
    public PlayerView findPlayerView(View v) {
        return v.findViewById(R.id.player_view);
    }

    @Override
    public ImageView findOverlayImage(View v) {
        return v.findViewById(R.id.ivThumbnail);
    }
}
