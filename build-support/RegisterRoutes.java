// Build step (process-classes), the work that ARouter's Gradle register plugin does in an Android
// build: ARouter finds its generated route classes by scanning the APK's dex files, and a JVM has
// none. This fills LogisticsCenter.loadRouterMap() with a register(...) call for each generated
// root, provider and interceptor class under com/alibaba/android/arouter/routes, and points
// ARouter's references to the old support library at AndroidX (what the Jetifier does).
import org.objectweb.asm.*;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * main takes the compiled-classes directory as its only argument and makes two passes over the
 * class files under the ARouter package: the first collects route class names, the second rewrites
 * every class outside routes/ in place.
 */
public class RegisterRoutes {
    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Path arouter = classes.resolve("com/alibaba/android/arouter");
        // Keys and values are internal names (slashes, not dots), the form SimpleRemapper expects;
        // every type reference in a rewritten class that equals a key is replaced.
        Map<String, String> support = new HashMap<>();
        support.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        support.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        support.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        for (String a : new String[] {"NonNull", "Nullable", "RequiresApi"}) {
            support.put("android/support/annotation/" + a, "androidx/annotation/" + a);
        }
        List<Path> files;
        // Files.walk recurses into subdirectories and throws if the ARouter directory does not
        // exist; try-with-resources closes the stream.
        try (Stream<Path> s = Files.walk(arouter)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        List<String> routes = new ArrayList<>();
        for (Path p : files) {
            // Separators are turned into forward slashes so the same regex matches on Windows
            // paths.
            String name = arouter.relativize(p).toString().replace('\\', '/');
            // \w+ admits no '$' or '/', so nested or inner classes are skipped; e.g.
            // routes/ARouter$$Root$$app.class becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            if (name.startsWith("routes/") && name.matches("routes/ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                routes.add("com.alibaba.android.arouter." + name.replace('/', '.').replace(".class", ""));
            }
        }
        // Walk order is not specified, so sorting keeps the injected register calls in the same
        // order on every build.
        Collections.sort(routes);
        for (Path p : files) {
            // Route classes are left untouched, so the support-library remapping is not applied to
            // them.
            if (arouter.relativize(p).toString().replace('\\', '/').startsWith("routes/")) continue;
            ClassReader reader = new ClassReader(Files.readAllBytes(p));
            // Flag 0 means ASM computes neither frames nor stack sizes, which is why visitMaxs
            // below raises the stack size itself.
            ClassWriter writer = new ClassWriter(0);
            ClassVisitor visitor = new ClassRemapper(writer, new SimpleRemapper(support));
            if (reader.getClassName().equals("com/alibaba/android/arouter/core/LogisticsCenter")) {
                visitor = new LoadRouterMap(visitor, routes);
            }
            reader.accept(visitor, 0);
            // The file is overwritten in place, so a second run over the same output inserts the
            // register calls again.
            Files.write(p, writer.toByteArray());
        }
        System.out.println("ARouter: registered " + routes);
    }

    static class LoadRouterMap extends ClassVisitor {
        final List<String> routes;

        LoadRouterMap(ClassVisitor cv, List<String> routes) {
            super(Opcodes.ASM9, cv);
            this.routes = routes;
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
            MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
            // Matches by name alone, whatever the descriptor.
            if (!name.equals("loadRouterMap")) return mv;
            return new MethodVisitor(Opcodes.ASM9, mv) {
                @Override
                public void visitInsn(int opcode) {
                    // Every void RETURN gets the calls, so each exit path of loadRouterMap
                    // registers all routes.
                    if (opcode == Opcodes.RETURN) {
                        for (String route : routes) {
                            // Calls go to super so they reach the delegate directly instead of
                            // passing back through this visitVisitor's own overrides.
                            super.visitLdcInsn(route);
                            super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter", "register", "(Ljava/lang/String;)V", false);
                        }
                    }
                    super.visitInsn(opcode);
                }

                @Override
                public void visitMaxs(int maxStack, int maxLocals) {
                    // The injected LDC needs one stack slot; no locals are added, so maxLocals
                    // passes through unchanged.
                    super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                }
            };
        }
    }
}
