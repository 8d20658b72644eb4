package ru.zalrora.lib.base.model;

/**
 * Additional field to store state of UI Item
 *
 * @param <T> type of wrapped item
 */
public abstract class ItemWrapper<T> {
    protected T item;
    private boolean selected=false;
    private boolean visible = true;

    public ItemWrapper(T item){
        this.item = item;
    }

    public T getItem(){
        return item;
    }

    public boolean isSelected() {
        return selected;
    }


    @Override
    public boolean equals(Object obj) {
        // Equality follows the wrapped item only, so wrappers of different subclasses holding
        // equal items are equal. A wrapper with a null item equals only itself.
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemWrapper) {
            ItemWrapper another = (ItemWrapper) obj;
            if (item == null || another.getItem() == null){
                //if one or another item is null then objects are different
                return false;
            }else{
                //delegate to real item
                return item.equals(another.getItem());
            }
        }
        return super.equals(obj);
    }

    /**
     * Matches equals for non-null items. A null item falls back to the identity hash.
     */
    @Override
    public int hashCode() {
        if (getItem() != null){
            return getItem().hashCode();
        }else{
            return super.hashCode();
        }
    }
}
