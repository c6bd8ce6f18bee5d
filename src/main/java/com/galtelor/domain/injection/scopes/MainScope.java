/*
 * Dagger scope annotation: bindings marked with it are created once per component carrying this
 * scope.
 */
package com.galtelor.domain.injection.scopes;

import javax.inject.Scope;

@Scope
public @interface MainScope {
}
