package tv.dens.mobileapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.Server;

/** Runs the tests under Robolectric with the backend stand-in started once for the whole JVM. */
public class AppTestRunner extends RobolectricTestRunner {
    public static final Server SERVER = Server.start(0);

    static {
        System.setProperty("dens.api", SERVER.url());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the server (and the Gson its data is made of) stays one, outside the sandboxes, so tests see what it holds
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquirePackage("com.google.gson.")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
