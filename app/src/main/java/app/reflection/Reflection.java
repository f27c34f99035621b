package app.reflection;

public final class Reflection {

    public static ClassReference getOrCreateKotlinClass(@SuppressWarnings("rawtypes") Class receiver) {
        // A new ClassReference is built on every call; nothing is cached.
        return new ClassReference(receiver);
    }

    /**
     * An instance of the platform-specific implementation of the reflection factory.
     */
    public static final ReflectionFactory REFLECTION;

    static {
        ReflectionFactory result = null;
        try {
            // Loaded by name so that full reflection stays optional; any failure falls back to the
            // basic factory.
            result = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // KClass implementation will not be available at runtime.
        }
        REFLECTION = result != null ? result : new ReflectionFactory();
    }

}
