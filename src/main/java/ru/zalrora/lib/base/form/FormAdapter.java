/*
 * Binds a list of ItemWrapper entries to form rows of several kinds: section headers, labels,
 * toggle rows (title, subtitle, icon, switch and checkbox) and editable text fields.
 * getItemViewType picks the kind from the wrapper's subclass, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder copies the wrapped model onto that holder's
 * views. When an event fires, the holders look up their item again by adapter position, so the
 * model's click, checked, focus and text callbacks reach the item the row shows now. The
 * superclass supplies the data list, the item layout, the listener collections and the fallback
 * view type.
 */
package ru.zalrora.lib.base.form;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.ui.item.FieldState;
import ru.zalrora.lib.base.ui.item.FieldStateViewModel;
import ru.zalrora.lib.base.ui.item.ListItem;
import ru.zalrora.lib.base.ui.item.ListItemHolder;
import ru.zalrora.lib.base.ui.item.SubtitleModel;
import ru.zalrora.lib.base.ui.item.SubtitleViewModel;
import ru.zalrora.lib.base.ui.item.TitleModel;
import ru.zalrora.lib.base.ui.item.TitleViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.adapter2.SearchableAdapter;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.model.ItemWrapper;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;

/**
 * Form layout representing adapter
 */
public class FormAdapter extends SearchableAdapter<ItemWrapper> {

    /**
     * Layout inflated for header rows (view type 3); it is set only by the constructor.
     */
    private int headerLayoutId;
    private Logger logger = LoggerManager.getLogger(FormAdapter.class);
    /**
     * Layout inflated for label rows, view type 4's sibling type 5.
     */
    private int labelLayoutId;
    /**
     * Layout inflated for editable field rows, view type 4.
     */
    private int editLayoutId;
    /**
     * Handed to every EditTextHolder as its guard.
     */
    private KeyboardUtils viewGuard;

    /**
     * itemLayoutId goes to the superclass; headerLayoutId is kept here for header rows.
     */
    public FormAdapter(Context context, List<ItemWrapper> dataList, int itemLayoutId, int headerLayoutId) {
        super(context, dataList, itemLayoutId);
        this.headerLayoutId = headerLayoutId;
    }

    /**
     * Replaces the item click listeners with this one.
     */
    public void setOnItemClickListener(ClickListener<ItemWrapper> listener) {
        // Clearing first drops every listener added earlier, so the given listener replaces them
        // instead of joining them.
        clickListeners.clear();
        addClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The subclass tests run in this order and the first match wins. A wrapper that matches
        // none of them falls back to the superclass type; onCreateViewHolder and onBindViewHolder
        // treat type 1 as a CompoundHolder row.
        if (getItem(position) instanceof SubtitleViewModel) {
            return 3;
        } else if (getItem(position) instanceof FieldStateViewModel) {
            return 4;
        } else if (getItem(position) instanceof TitleViewModel) {
            return 5;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the item rather than read from the holder, so the
        // casts below rely on onCreateViewHolder having built the holder for that same type.
        ItemWrapper item = getItem(position);
        int viewType = getItemViewType(position);
        switch (viewType){
            // Label row. A null TitleModel leaves a recycled view showing the text of the row it
            // held before.
            case 5:{
                // LabelHolder
                if (item instanceof TitleViewModel){
                    LabelHolder itemHolder = (LabelHolder) holder;
                    TitleViewModel titleViewModel = (TitleViewModel) item;
                    TitleModel model = titleViewModel.getItem();
                    if (model !=null){
                        itemHolder.labelView.setText(model.getText());
                    }
                }
                break;
            }
            // Toggle row. Each view is touched only if the layout contains it, so a layout may
            // leave out any of the title, subtitle, icon, switch or checkbox.
            case 1: {
                // CompoundHolder
                if (item instanceof ListItemHolder) {
                    CompoundHolder itemHolder = (CompoundHolder) holder;
                    ListItemHolder listItem = (ListItemHolder) item;
                    ListItem model = listItem.getItem();

                    if (model != null) {
                        if (itemHolder.titleView != null) {
                            itemHolder.titleView.setText(model.getTitle());
                            // The title color starts as opaque black and is replaced by
                            // getBackgroundColor() when that is non-zero: 0 gives black,
                            // 0xFF336699 gives that color. Either way the value is non-zero, so
                            // the test below always passes.
                            int color = 0xFF_000000;
                            if (model.getBackgroundColor() != 0) {
                                color = model.getBackgroundColor();
                            }
                            if(color != 0) {
                                itemHolder.titleView.setTextColor(color);
                            }

                            itemHolder.titleView.setEnabled(model.isEnabled());
                            // The value of getLines() is passed in as the gravity flags.
                            itemHolder.titleView.setGravity(model.getLines());
                        }
                        if (itemHolder.subtitleView != null) {
                            itemHolder.subtitleView.setText(model.getSubtitle());
                            // The subtitle color is opaque black unless getTextColor() is
                            // non-zero.
                            int color = 0xFF_000000;
                            if (model.getTextColor() != 0) {
                                color = model.getTextColor();
                            }
                            itemHolder.subtitleView.setTextColor(color);
                            itemHolder.subtitleView.setEnabled(model.isEnabled());
                            // A null subtitle sets GONE, so the view takes no space; an empty
                            // string stays visible.
                            itemHolder.subtitleView.setVisibility(model.getSubtitle() != null ? View.VISIBLE : View.GONE);
                        }
                        if (itemHolder.iconView != null) {
                            // getPaddingTop() is used as a drawable resource id. A value of 0
                            // clears the image, so a recycled row does not keep the icon of its
                            // previous item.
                            if (model.getPaddingTop() != 0) {
                                itemHolder.iconView.setImageResource(model.getPaddingTop());
                            } else {
                                itemHolder.iconView.setImageDrawable(null);
                            }
                            if (model.getPaddingBottom() != 0) {
                                // getPaddingBottom() is read as a color resource id, turned into a
                                // color through the context and applied as a tint. A value of 0
                                // removes any earlier tint.
                                ImageViewCompat.setImageTintList(itemHolder.iconView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), model.getPaddingBottom())));
                            }else{
                                ImageViewCompat.setImageTintList(itemHolder.iconView, null);
                            }
                            // Icon visibility follows isChecked(), whether or not an image was set
                            // above.
                            itemHolder.iconView.setVisibility(model.isChecked() ? View.VISIBLE : View.GONE);
                            itemHolder.iconView.setEnabled(model.isEnabled());
                        }
                        if (itemHolder.switchView != null) {
                            // Switch visibility follows isSelected(), while its checked state
                            // comes from isToggleable().
                            itemHolder.switchView.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
                            itemHolder.switchView.setEnabled(model.isEnabled());
                            // setSwitchChecked mutes this holder's listener while it sets the
                            // state, so binding does not fire the checked callbacks.
                            itemHolder.setSwitchChecked(model.isToggleable());
                        }
                        if (itemHolder.checkBox != null) {
                            // Checkbox visibility comes from the model, but its checked state
                            // comes from the wrapper's own selected flag.
                            itemHolder.checkBox.setVisibility(model.isVisible() ? View.VISIBLE : View.GONE);
                            itemHolder.checkBox.setEnabled(model.isEnabled());
                            itemHolder.setCheckBoxChecked(item.isSelected());
                        }
                        // The root view shares the model's enabled state with every child view set
                        // above.
                        itemHolder.rootView.setEnabled(model.isEnabled());
                    }
                }
                break;
            }
            // Header row. A null SubtitleModel leaves the previous text in a recycled view.
            case 3:{
                // HeaderHolder
                if (item instanceof SubtitleViewModel){
                    SubtitleViewModel subtitleViewModel = (SubtitleViewModel) item;
                    HeaderHolder itemHolder = (HeaderHolder) holder;
                    SubtitleModel model = subtitleViewModel.getItem();
                    if (model != null){
                        itemHolder.titleView.setText(model.getText());
                    }
                }
                break;
            }

            // Editable field row. The label text, the hint (from getError()), the length limit and
            // the text are all reset on every bind.
            case 4:{
                if (item instanceof FieldStateViewModel){
                    FieldStateViewModel fieldStateViewModel = (FieldStateViewModel) item;
                    EditTextHolder itemHolder = (EditTextHolder) holder;
                    FieldState model = fieldStateViewModel.getItem();
                    if (model != null){
                        itemHolder.subtitleView.setText(model.getText());
                        itemHolder.editText.setHint(model.getError());
                        // A positive getInputType() acts as a maximum length: 10 installs a
                        // LengthFilter of 10 characters. Zero or a negative value clears all
                        // filters, so a recycled view does not keep the limit of an earlier row.
                        if (model.getInputType()>0){
                            InputFilter[] filter = {new InputFilter.LengthFilter(model.getInputType())};
                            itemHolder.editText.setFilters(filter);
                        } else {
                            itemHolder.editText.setFilters(new InputFilter[0]);
                        }
                        // The text is set after the filters, so the new limit applies to it.
                        // setText also fires this holder's TextWatcher methods, which forward the
                        // change to the watcher of the item at the holder's adapter position.
                        itemHolder.editText.setText(model.getHint());
                    }
                }
                break;
            }
        }
    }

    /**
     * Layout element inflater
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Toggle rows use the superclass item layout and receive the adapter's click, long-click
        // and checked listeners.
        if (viewType == 1) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);

            CompoundHolder holder = new CompoundHolder(contactView, getClickListeners(), getLongClickListeners(), getCheckedListeners());
            return holder;
        }else if (viewType == 3) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(this.headerLayoutId, parent, false);

            // Header and label holders get no click listener, so their onClick does nothing.
            HeaderHolder holder = new HeaderHolder(contactView, null);
            return holder;
        }else if (viewType == 4) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(this.editLayoutId, parent, false);

            EditTextHolder holder = new EditTextHolder(contactView, null,viewGuard);
            return holder;
        }else if (viewType == 5) {
            View contactView = LayoutInflater.from(parent.getContext()).inflate(this.labelLayoutId, parent, false);

            LabelHolder holder = new LabelHolder(contactView,  null);
            return holder;
        }


        // The superclass builds every other view type.
        return (super.onCreateViewHolder(parent, viewType));
    }

    /**
     * ViewHolder which listen user events on component
     */
    public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public TextView titleView;
        private ClickListener clickListener;

        public HeaderHolder(@NonNull View itemView, ClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            this.rootView = itemView;
            // The header layout needs R.id.tvTitle, since binding sets its text without a null
            // check.
            this.titleView = itemView.findViewById(R.id.tvTitle);

            // The row is made clickable even when no click listener is set.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // The position is read when the click happens, so the item matches the row's
                // current place after inserts or moves.
                int itemPosition = getAdapterPosition();
                ItemWrapper item = getItem(itemPosition);
                clickListener.onItemClick(v, item, itemPosition);
            }
        }
    }

    /**
     * ViewHolder which listen user events on component
     */
    public class LabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public TextView labelView;
        private ClickListener clickListener;

        public LabelHolder(@NonNull View itemView, ClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            this.rootView = itemView;
            // The label layout needs R.id.tv, since binding sets its text without a null check.
            this.labelView = itemView.findViewById(R.id.tv);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                int itemPosition = getAdapterPosition();
                ItemWrapper item = getItem(itemPosition);
                clickListener.onItemClick(v, item, itemPosition);
            }
        }
    }


    /**
     * ViewHolder which listen user events on component
     */
    public class CompoundHolder extends BaseViewHolder<ItemWrapper> {
        public View rootView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public SwitchCompat switchView;
        public CheckBox checkBox;


        public CompoundHolder(@NonNull View itemView, ClickListener<ItemWrapper> clickListener, LongClickListener<ItemWrapper> longClickListener, SelectListener<ItemWrapper> checkedListener) {
            // The listeners go to BaseViewHolder. This holder then registers itself on the switch
            // and checkbox (where the layout has them) and on the row, so its overrides below
            // handle those events.
            super(itemView, clickListener, longClickListener, checkedListener);
            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.tvTitle);
            this.subtitleView = itemView.findViewById(R.id.tvSubTitle);
            this.iconView = itemView.findViewById(R.id.iv);
            this.switchView = itemView.findViewById(R.id.sw);
            this.checkBox = itemView.findViewById(R.id.cb);
            if (this.switchView != null){
                this.switchView.setOnCheckedChangeListener(this);
            }
            if (this.checkBox != null){
                this.checkBox.setOnCheckedChangeListener(this);
            }
            itemView.setOnClickListener(this);
        }

        /**
         * Events call this with getAdapterPosition(), so lookups follow the row's current
         * position.
         */
        @Override
        public ItemWrapper getItemAt(int position) {
            //use external getter to use parent container
            return FormAdapter.this.getItem(position);
        }

        /**
         * The listener is detached before setChecked, so a change made in code while binding
         * reaches neither onCheckedChanged nor the model's listener. It is then reattached as a
         * reference to the same handler.
         */
        public void setCheckBoxChecked(boolean checked){
            if (this.checkBox != null){
                this.checkBox.setOnCheckedChangeListener(null);
                this.checkBox.setChecked(checked);
                this.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
            }
        }

        /**
         * Applies the same muting as setCheckBoxChecked, for the switch.
         */
        public void setSwitchChecked(boolean checked){
            if (this.switchView != null){
                this.switchView.setOnCheckedChangeListener(null);
                this.switchView.setChecked(checked);
                this.switchView.setOnCheckedChangeListener(this::onCheckedChanged);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The superclass handling runs first, then the model's own checked listener if it has
            // one.
            super.onCheckedChanged(buttonView, isChecked);
            ItemWrapper item = getItemAt(getAdapterPosition());
            if (item instanceof ListItemHolder){
                ListItem model = ((ListItemHolder) item).getItem();
                if (model.getCheckedChangeListener() != null){
                    model.getCheckedChangeListener().onCheckedChanged(buttonView, isChecked);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The superclass click handling runs first, then the model's own click listener if it
            // has one.
            super.onClick(v);
            ItemWrapper item = getItemAt(getAdapterPosition());
            if (item instanceof ListItemHolder) {
                ListItem model = ((ListItemHolder) item).getItem();
                if (model.getClickListener() != null){
                    model.getClickListener().onClick(v);
                }
            }
        }
    }

    /**
     * ViewHolder which listen user events on component
     */
    public class EditTextHolder extends BaseViewHolder<ItemWrapper> implements View.OnFocusChangeListener, TextWatcher {
        public View rootView;
        public EditText editText;
        public TextView subtitleView;

        /**
         * Takes only a click listener; focus and text events go to the current item's FieldState,
         * not to adapter listeners.
         */
        public EditTextHolder(@NonNull View itemView, ClickListener<ItemWrapper> clickListener, KeyboardUtils guard) {
            super(itemView, clickListener);
            this.rootView = itemView;
            this.editText = itemView.findViewById(R.id.et);
            this.subtitleView = itemView.findViewById(R.id.tvSubTitle);
            // This holder is both the focus listener and the text watcher, so each edit event
            // passes through the forwarding methods below.
            this.editText.setOnFocusChangeListener(this::onFocusChange);
            this.editText.addTextChangedListener(this);
            // a guard is not supported by this holder
            if (guard!=null){
                throw null;
            }
            itemView.setOnClickListener(this);

        }

        @Override
        public ItemWrapper getItemAt(int position) {
            //use external getter to use parent container
            return FormAdapter.this.getItem(position);
        }

        /**
         * Finds the item at the holder's current adapter position and returns its FieldState, or
         * null when that item is not a FieldStateViewModel, so each callback below can skip it.
         */
        private FieldState currentData(){
            ItemWrapper item = getItemAt(getAdapterPosition());
            if (item instanceof FieldStateViewModel){
                FieldStateViewModel model = (FieldStateViewModel) item;
                return model.getItem();
            }else{
                return null;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The event is forwarded only when both the model and its focus listener exist.
            FieldState model = currentData();
            if (model != null && model.getFocusListener() != null){
                model.getFocusListener().onFocusChange(v,hasFocus);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The model's watcher is read again on every call, so a recycled holder reaches the
            // item it shows now.
            FieldState model = currentData();
            if (model != null && model.getTextWatcher() != null){
                model.getTextWatcher().afterTextChanged(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The arguments are forwarded unchanged to the model's watcher, if there is one.
            FieldState model = currentData();
            if (model != null && model.getTextWatcher() != null){
                model.getTextWatcher().beforeTextChanged(s,start,count,after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The arguments are forwarded unchanged; a row whose model has no watcher ignores the
            // change.
            FieldState model = currentData();
            if (model != null && model.getTextWatcher() != null){
                model.getTextWatcher().onTextChanged(s,start,before,count);
            }
        }
    }

}
