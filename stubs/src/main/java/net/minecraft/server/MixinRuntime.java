// Stand-in for Forge's Mixin runtime: runs the HEAD injectors of the configured mixins when their target runs.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinRuntime {
    private static final Map<String, List<Method>> INJECTORS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void load(String configName) throws Exception {
        ClassLoader loader = MixinRuntime.class.getClassLoader();
        InputStream config = loader.getResourceAsStream(configName);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(config)).getAsJsonObject();
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            String mixin = json.get("package").getAsString() + "." + name.getAsString();
            // @Mixin is kept only in the class file, so its targets are read from there.
            ClassNode node = new ClassNode();
            try (InputStream in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            List<Type> targets = new ArrayList<>();
            for (AnnotationNode annotation : node.invisibleAnnotations) {
                if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                    targets.addAll((List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1));
                }
            }
            for (Method method : Class.forName(mixin).getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                // Only injectors whose first @At is HEAD are kept; real Mixin has many injection
                // points and injector kinds.
                if (inject == null || !inject.at()[0].value().equals("HEAD")) {
                    continue;
                }
                method.setAccessible(true);
                for (Type target : targets) {
                    for (String targetMethod : inject.method()) {
                        INJECTORS.computeIfAbsent(target.getClassName() + "." + targetMethod, key -> new ArrayList<>())
                                .add(method);
                    }
                }
            }
        }
    }

    /** Called at the head of a target method; once an injector cancels, the target method ends. */
    public static void inject(Class<?> target, String method, Object... args) {
        for (Method injector : INJECTORS.getOrDefault(target.getName() + "." + method, List.of())) {
            CallbackInfo callback = new CallbackInfo(method, injector.getAnnotation(Inject.class).cancellable());
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = callback;
            try {
                // Each injector runs as a static method given the target's arguments and the
                // callback, whereas Mixin merges it into the target class.
                injector.invoke(null, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) {
                return;
            }
        }
    }
}
