/*
 * Supplies a Moshi instance from JsonModule.moshi, which needs no arguments. get goes through
 * provideInstance to proxyMoshi and keeps no result between calls.
 */
package com.selnorel.app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JsonModule_MoshiFactory implements Factory<Moshi> {
  private final JsonModule module;

  public JsonModule_MoshiFactory(JsonModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideInstance(module);
  }

  public static Moshi provideInstance(JsonModule module) {
    return proxyMoshi(module);
  }

  public static JsonModule_MoshiFactory create(JsonModule module) {
    return new JsonModule_MoshiFactory(module);
  }

  public static Moshi proxyMoshi(JsonModule instance) {
    // A null Moshi from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.moshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
