/*
 * Resolves member injectors by checking this registry first, which holds none, and then falling
 * back to the child registries.
 */
package com.mitavik.mobile.textgrabber;

import java.util.HashMap;
import java.util.Map;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
  private final Map<String, Integer> classNameToIndex = new HashMap<>();

  public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    final MemberInjector<T> internalProviderInThisRegistry = getFromThisRegistry(clazz);
    return internalProviderInThisRegistry == null
        ? getMemberInjectorInChildrenRegistries(clazz) : internalProviderInThisRegistry;
  }

  private <T> MemberInjector<T> getFromThisRegistry(Class<T> clazz) {
    // Always returns null, so every lookup goes to the child registries.
    return null;
  }
}
