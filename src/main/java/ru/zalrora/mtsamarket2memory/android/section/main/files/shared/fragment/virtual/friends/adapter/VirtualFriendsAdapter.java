/*
 * Realm-backed recycler adapter that inflates each row from a layout id given at construction and
 * binds one VirtualFriend per row through data binding. The whole row is clickable, and the holder
 * reads items back from the adapter, so clicks resolve against the current data.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;

import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.realmbase.contentfragment.adapter.RealmItemAdapter;

public class VirtualFriendsAdapter extends RealmItemAdapter<VirtualFriend, BindingViewHolder<VirtualFriend, ViewDataBinding>> {
    @LayoutRes
    private int layoutId;

    /**
     * autoUpdate and updateOnModification go to the base adapter unchanged, and data may be null.
     */
    public VirtualFriendsAdapter(Context context, @Nullable OrderedRealmCollection<VirtualFriend> data, boolean autoUpdate, boolean updateOnModification, int layoutId) {
        super(context, data, autoUpdate, updateOnModification);
        this.layoutId = layoutId;
    }

    @Override
    public @NonNull
    BindingViewHolder<VirtualFriend, ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        // The adapter's selection handlers, listeners and callbacks become the holder's click,
        // long-click and select listeners, in that order.
        return new FriendViewHolder(binding, getSelectionHandlers(), getSelectionListeners(), getSelectionCallbacks());
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VirtualFriend, ViewDataBinding> holder, int position) {
        // Binds the item at this position in the adapter's current data.
        holder.bindItem(getItem(position));
    }

    protected class FriendViewHolder extends BindingViewHolder<VirtualFriend, ViewDataBinding> {

        public FriendViewHolder(ViewDataBinding binding, ClickListener<VirtualFriend> clickListener, LongClickListener<VirtualFriend> longClickListener, SelectListener<VirtualFriend> checkListener) {
            super(binding, clickListener, longClickListener, checkListener);
        }

        @Override
        protected void onViewReady(View view) {
            super.onViewReady(view);
            // Makes the whole row the click target, with the holder itself as listener.
            view.setOnClickListener(this);
        }

        @Override
        public void bindItem(VirtualFriend model) {
            // 6 is the generated binding variable id of the item
            getBinding().setVariable(6, model);
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show the previous friend.
            getBinding().executePendingBindings();
        }

        @Override
        public VirtualFriend getItem(int position) {
            // Resolves positions against the outer adapter, so a click maps to the item in the
            // data at that moment.
            return VirtualFriendsAdapter.this.getItem(position);
        }
    }
}
