/*
 * Host activity for the simple slider. start launches it with the caller's bundle as extras and
 * activity options, such as a shared-element transition. onCreate hands those extras to the
 * navigation graph as its start arguments.
 */
package ru.zalrora.mmbbase.main.photo.slider2.simple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.navigation.Navigation;

import ru.zalrora.lib.base.activity.BaseFragmentActivity;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.PageableViewModel;

public class SlideSimpleActivity<VM extends ContentListViewModel & PageableViewModel & ArgumentsReceiver>
        extends BaseFragmentActivity
{

    public static void start(Context context, ActivityOptionsCompat options, Bundle b )
    {
        Intent i = new Intent(context,SlideSimpleActivity.class);
        i.putExtras(b);
        // options is dereferenced, so callers must pass a non-null ActivityOptionsCompat.
        context.startActivity(i, options.toBundle());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();

        // Must run before findViewById, because nav_host_fragment exists only once this layout is
        // set.
        setContentView(R.layout.activity_simple_slider);

        // The intent extras become the arguments of the graph's start destination.
        Navigation.findNavController(findViewById(R.id.nav_host_fragment)).setGraph(R.navigation.main_simple_slider,data);
    }
}
