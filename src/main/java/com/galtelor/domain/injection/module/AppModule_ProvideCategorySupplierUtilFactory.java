/*
 * Wraps AppModule's provideCategorySupplierUtil as a Factory: each get() first resolves a
 * SupplierInterface from its provider, then hands it to the module to build a
 * DataLoadSupplierUtil.
 */
package com.galtelor.domain.injection.module;

import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.utils.DataLoadSupplierUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCategorySupplierUtilFactory implements Factory<DataLoadSupplierUtil> {
  private final AppModule module;
  private final Provider<SupplierInterface> supplierProvider;

  public AppModule_ProvideCategorySupplierUtilFactory(AppModule module, Provider<SupplierInterface> supplierProvider) {  
    assert module != null;
    this.module = module;  
    // Like the module check, this only fires with assertions enabled; a null provider would
    // otherwise surface at the first get().
    assert supplierProvider != null;
    this.supplierProvider = supplierProvider;
  }

  @Override
  public DataLoadSupplierUtil get() {  
    // supplierProvider.get() runs on every call, so whether each DataLoadSupplierUtil shares a
    // supplier depends on that provider's own scope; a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCategorySupplierUtil(supplierProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLoadSupplierUtil> create(AppModule module, Provider<SupplierInterface> supplierProvider) {  
    return new AppModule_ProvideCategorySupplierUtilFactory(module, supplierProvider);
  }
}
