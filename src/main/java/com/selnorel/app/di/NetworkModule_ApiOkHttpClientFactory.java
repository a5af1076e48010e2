/*
 * Supplies an OkHttpClient from NetworkModule.apiOkHttpClient, which takes a Context and an
 * ApiRequestInterceptor, each drawn from its own provider when a client is requested. get forwards
 * the three stored references to provideInstance, which resolves both providers and calls
 * proxyApiOkHttpClient. The factory caches no client, so every get asks both providers and the
 * module again.
 */
package com.selnorel.app.di;

import android.content.Context;

import com.selnorel.app.global.api.ApiRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiRequestInterceptor> apiRequestInterceptorProvider;

  public NetworkModule_ApiOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ApiRequestInterceptor> apiRequestInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiRequestInterceptorProvider = apiRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider, apiRequestInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ApiRequestInterceptor> apiRequestInterceptorProvider) {
    // Java evaluates arguments left to right, so the context provider is called before the
    // interceptor provider, and both run before the module method.
    return proxyApiOkHttpClient(module, contextProvider.get(), apiRequestInterceptorProvider.get());
  }

  public static NetworkModule_ApiOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ApiRequestInterceptor> apiRequestInterceptorProvider) {
    return new NetworkModule_ApiOkHttpClientFactory(module, contextProvider, apiRequestInterceptorProvider);
  }

  public static OkHttpClient proxyApiOkHttpClient(NetworkModule instance, Context context,
      ApiRequestInterceptor apiRequestInterceptorInterceptor) {
    // A null client from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.apiOkHttpClient(context, apiRequestInterceptorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
