package ru.zalrora.mmbbase.api.holder;

/**
 * Process-wide holder. getInstance returns null until setInstance has been called.
 */
public class ApiRegistry {
    private static ServiceRegistryApi instance;

    public static ServiceRegistryApi getInstance() {
        return instance;
    }

    public static void setInstance(ServiceRegistryApi instance) {
        ApiRegistry.instance = instance;
    }
}
