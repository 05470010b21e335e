package com.dratafen.base.module.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ServiceContainer.init registers the host's providers and the services of every ModuleContext
 * listed in META-INF/services (the test lists GreetingModuleContext next to the app's own), and
 * then hands each caller the module registered for the type it asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceContainerTest {

    public interface GreetingService {
        String greet(String name);
    }

    public interface ClockService {
        long now();
    }

    /**
     * A module context as the app's contexts are written: it lists its service factory.
     */
    public static class GreetingModuleContext extends ModuleContext {
        @Override
        public List<ModuleFactory<?>> getModuleServices() {
            List<ModuleFactory<?>> list = new ArrayList<>();
            list.add(new SingletonModuleFactory<>(new ModuleFactory<GreetingService>() {
                @Override
                public Class<GreetingService> getModuleClass() {
                    return GreetingService.class;
                }

                @Override
                public GreetingService create(Object... args) {
                    return new GreetingService() {
                        @Override
                        public String greet(String name) {
                            return "hello " + name;
                        }
                    };
                }
            }));
            return list;
        }
    }

    private static ModuleHost host(final List<ModuleFactory<?>> providers) {
        return new ModuleHost() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public List<ModuleFactory<?>> getModuleProviders() {
                return providers;
            }

            @Override
            public List<ModuleFactory<?>> getModuleServices() {
                return null;
            }
        };
    }

    @After
    public void tearDown() {
        ContainerConfig.debug = false;
    }

    @Test
    public void callerGetsTheModuleItsContextRegistered() {
        final ClockService clock = new ClockService() {
            @Override
            public long now() {
                return 42L;
            }
        };
        List<ModuleFactory<?>> providers = Collections.<ModuleFactory<?>>singletonList(new ModuleFactory<ClockService>() {
            @Override
            public Class<ClockService> getModuleClass() {
                return ClockService.class;
            }

            @Override
            public ClockService create(Object... args) {
                return clock;
            }
        });
        ServiceContainer.init(host(providers));

        GreetingService greeting = ServiceContainer.getService(GreetingService.class);
        assertEquals("hello kid", greeting.greet("kid"));
        // The context wrapped its factory in SingletonModuleFactory: every caller shares one.
        assertSame(greeting, ServiceContainer.get(GreetingService.class));
        assertSame(clock, ServiceContainer.getService(ClockService.class));
    }

    @Test
    public void unregisteredTypeIsNullAndThrowsInDebug() {
        ServiceContainer.init(host(null));
        ServiceContainer.removeService(ClockService.class);
        assertNull(ServiceContainer.getService(ClockService.class));

        ContainerConfig.debug = true;
        try {
            ServiceContainer.getService(ClockService.class);
            fail("debug lookup of a missing service must throw");
        } catch (IllegalStateException expected) {
        }
    }
}
