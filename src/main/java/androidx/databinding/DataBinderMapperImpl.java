/*
 * Registers the app module's generated binding mapper, so binding lookups for its layouts resolve
 * through this merged mapper.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name. It merges the app's own mapper,
 * which in turn names its dependency mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.yarn.DataBinderMapperImpl());
  }
}
