package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It holds the app module's mapper; the merged
 * mapper then adds the mappers that one lists in collectDependencies (base adapters, contactsbase,
 * lib.base and mmbbase), so the app's entries are consulted first.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.zalrora.mtsamarket2memory.android.DataBinderMapperImpl());
  }
}
