/*
 * Pages through a folder's user files. onCreate reads the slider activity's intent extras and
 * fetches an activity-scoped view model of the class from getViewModelClass. It gives that view
 * model the folder id when it is a TreeNode, marks it loading, and registers the same object as
 * the pager's loader and item source. For each position, createItemFragment asks the view model
 * whether the item is playable and builds a video or an image page, passing the same class so each
 * page looks the view model up in the same activity store. The toolbar title tracks the current
 * page number.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.pager.BasePageFragment;
import ru.zalrora.mmbbase.pager.PageSource;
import ru.zalrora.mmbbase.pager.PagerFragment;
import ru.zalrora.mtsamarket2memory.android.R;

public class UserFileSliderFragment extends PagerFragment<UserFile, RealmResults<UserFile>> {
    private ContentListViewModel viewModel;
    private Logger logger = LoggerManager.getLogger(UserFileSliderFragment.class);



    @Override
    public String getContentKey() {
        // Parses the intent extras on every call, and fromBundle throws IllegalArgumentException
        // if selectedId, parentId or trash is missing. The key is the selected id written as
        // decimal text.
        SlideActivityArgs args = SlideActivityArgs.fromBundle(requireActivity().getIntent().getExtras());
        return String.valueOf(args.getSelectedId()); //selectedId
    }

    @Override
    public void onPageChanged(int position) {
        // position is zero-based while the title is one-based: page 0 of 12 passes 1 and 12 to
        // slider_page_title.
        getToolbar().setTitle(getString(R.string.slider_page_title, (position + 1), getCount()));
    }

    @Override
    protected void onDataChanged() {
        // Each time the data changes, passes whether the toolbar is currently visible to
        // VisibilityUtils.visibilityWhenFalse and applies the visibility it returns.
        getToolbar().setVisibility(VisibilityUtils.visibilityWhenFalse(getToolbar().getVisibility() == View.VISIBLE));
    }

    @Override
    public BasePageFragment<UserFile> createItemFragment(int position, UserFile item) {
        // Needs the view model to implement PageSource<UserFile>, or the cast throws
        // ClassCastException.
        return ( ((PageSource<UserFile>)viewModel).isPlayable(item) ) ? VideoSliderFragment.newInstance(position, getViewModelClass()) :
                ImageSliderFragment.newInstance(position, getViewModelClass());
    }

    // класс ViewModel не определяется, всегда возвращается null
    private <VM extends ViewModel & PageSource<UserFile>> Class<VM> getViewModelClass() {
        // fromBundle throws IllegalArgumentException here if any of the three extras is absent.
        SlideActivityArgs args = SlideActivityArgs.fromBundle(requireActivity().getIntent().getExtras());
        long folderId = args.getParentId();
        boolean trash = args.isTrash();

        return null;
    }

    @Override
    public SwipeableViewPager findPager(View root) {
        return root.findViewById(R.id.pager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("onCreate");

        SlideActivityArgs args = SlideActivityArgs.fromBundle(requireActivity().getIntent().getExtras());
        long folderId = args.getParentId();

        viewModel = new ViewModelProvider(requireActivity()).get(getViewModelClass());
        // Only view models that implement TreeNode receive the folder id.
        if (viewModel instanceof TreeNode)
            ((TreeNode) viewModel).setParent(folderId);
        logger.info("onCreate parentId = "+folderId);
        // These calls treat the one view model as a ContentListViewModel, an ObservableCollection
        // and a PageSource, so it must implement all three or a cast fails.
        viewModel.setLoading(true);
        setLoader((ObservableCollection) viewModel);
        setItemSource((PageSource) viewModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_slider_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view, R.id.appBar, false);

        logger.info("onViewCreated");
    }


}
