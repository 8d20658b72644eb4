/*
 * Shows one image page of the slider. It finds the view model of a given class in the activity's
 * ViewModelStore and hands it to ImagePageFragment as the page source, inflating
 * image_slider_item_fragment and exposing its photo ImageView. The class is kept both in a field
 * and in the arguments bundle, so a fragment rebuilt through the public no-argument constructor
 * can still recover it in onCreate.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.mmbbase.pager.ImagePageFragment;
import ru.zalrora.mmbbase.pager.PageSource;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * VM must be a ViewModel that also implements PageSource<T>, so one object can be fetched from
 * ViewModelProvider and also returned as the page source.
 */
public class ImageSliderFragment<T, VM extends ViewModel & PageSource<T>> extends ImagePageFragment {

    private static final String ARG_VIEW_MODEL_CLASS = "view_model_class";

    private Class<VM> viewModelClass;
    private VM viewModel;


    public ImageSliderFragment() {
    }

    private ImageSliderFragment(int position, Class<VM> viewModelClass) {
        super(position);
        this.viewModelClass = viewModelClass;
    }


    /**
     * Attaches an arguments bundle holding the class. The position goes to the superclass
     * constructor and the class also goes to a field.
     */
    public static <T, VM extends ViewModel & PageSource<T>> ImageSliderFragment newInstance(int position, Class<VM> viewModelClass) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIEW_MODEL_CLASS, viewModelClass);
        ImageSliderFragment fragment = new ImageSliderFragment(position, viewModelClass);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null after the fragment is recreated through the no-argument constructor;
        // in that case the Class saved with putSerializable is read back from the arguments.
        if (viewModelClass == null && getArguments() != null) {
            //noinspection unchecked
            viewModelClass = (Class<VM>) getArguments().getSerializable(ARG_VIEW_MODEL_CLASS);
        }
        // Resolved in onCreate, so getItemSource returns null before that.
        viewModel = new ViewModelProvider(requireActivity()).get(viewModelClass);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_slider_item_fragment, container, false);
    }

    @Override
    public PageSource<T> getItemSource() {
        // Because the view model is activity-scoped, every page built with the same class returns
        // the same view model instance.
        return viewModel;
    }

    @Override
    public ImageView createImageView(View rootView) {
        // R.id.photo has to exist in image_slider_item_fragment, or findViewById returns null.
        return rootView.findViewById(R.id.photo);
    }
}
