/*
 * Supplies a FileDeleter from FileModule.providesFileDeleter. That method takes no arguments, so
 * the factory depends only on the module instance it holds. Each get calls that module method
 * again, with no caching here.
 */
package com.selnorel.app.di;

import com.selnorel.app.global.file.FileDeleter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModule_ProvidesFileDeleterFactory implements Factory<FileDeleter> {
  private final FileModule module;

  public FileModule_ProvidesFileDeleterFactory(FileModule module) {
    this.module = module;
  }

  @Override
  public FileDeleter get() {
    return provideInstance(module);
  }

  public static FileDeleter provideInstance(FileModule module) {
    return proxyProvidesFileDeleter(module);
  }

  public static FileModule_ProvidesFileDeleterFactory create(FileModule module) {
    return new FileModule_ProvidesFileDeleterFactory(module);
  }

  public static FileDeleter proxyProvidesFileDeleter(FileModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFileDeleter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
