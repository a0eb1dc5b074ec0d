package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fr.fendato.android.hm2.DataBinderMapperImpl());
  }
}
