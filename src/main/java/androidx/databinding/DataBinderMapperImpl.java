/*
 * Top-level data-binding mapper whose own lookups all report nothing: a null binding, layout id 0
 * and a null BR name. collectDependencies instead returns a fresh mapper for each of six modules,
 * and those module mappers hold the layout tables.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The app's mapper: it lists the mappers of the app's modules, which know the layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 3 is only the initial capacity; the list grows to hold all six mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.garrilix.ylcd.DataBinderMapperImpl());
    result.add(new com.weldeza.home.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new com.ralrolio.common_business.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    return result;
  }
}
