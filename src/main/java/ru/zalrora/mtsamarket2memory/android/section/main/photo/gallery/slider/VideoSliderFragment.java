/*
 * Shows one video page of the slider. It finds the view model of a given class in the activity's
 * ViewModelStore, returns it to VideoPageFragment as the page source, inflates
 * video_slider_item_fragment and exposes its video_view PlayerView. As in ImageSliderFragment, the
 * class is kept both in a field and in the arguments, so onCreate can recover it when the fragment
 * was rebuilt through the no-argument constructor.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ui.PlayerView;

import ru.zalrora.mmbbase.pager.PageSource;
import ru.zalrora.mmbbase.pager.VideoPageFragment;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * VM has to be both a ViewModel, for ViewModelProvider, and a PageSource<T>, for getItemSource.
 */
public class VideoSliderFragment<T, VM extends ViewModel & PageSource<T>> extends VideoPageFragment {
    private static final String ARG_VIEW_MODEL_CLASS = "view_model_class";

    private Class<VM> viewModelClass;
    private VM viewModel;

    public VideoSliderFragment() {
    }

    private VideoSliderFragment(int position, Class<VM> viewModelClass) {
        super(position);
        this.viewModelClass = viewModelClass;
    }

    /**
     * Attaches an arguments bundle holding the class. The position goes to the superclass
     * constructor and the class also goes to a field.
     */
    public static <T, VM extends ViewModel & PageSource<T>> VideoSliderFragment newInstance(int position, Class<VM> viewModelClass) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIEW_MODEL_CLASS, viewModelClass);
        VideoSliderFragment fragment = new VideoSliderFragment(position, viewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation through the no-argument constructor the field is null, so the Class
        // saved with putSerializable is read back from the arguments.
        if (viewModelClass == null && getArguments() != null) {
            //noinspection unchecked
            viewModelClass = (Class<VM>) getArguments().getSerializable(ARG_VIEW_MODEL_CLASS);
        }
        // Resolved in onCreate, so getItemSource returns null until then; the instance is the one
        // stored for this class in the activity's store.
        viewModel = new ViewModelProvider(requireActivity()).get(viewModelClass);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_slider_item_fragment, container, false);
    }

    @Override
    public PageSource<T> getItemSource() {
        return viewModel;
    }

    @Override
    public PlayerView createPlayerView(View rootView) {
        // R.id.video_view has to exist in video_slider_item_fragment, or findViewById returns
        // null.
        return rootView.findViewById(R.id.video_view);
    }
}
