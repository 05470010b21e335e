/*
 * Inflates layouts by first asking __layout.inflate for a prebuilt result and otherwise falling
 * back to LayoutInflater.inflate with the same arguments. The overloads follow LayoutInflater's
 * conventions: a Context is turned into a LayoutInflater, and attachToRoot defaults to whether
 * root is non-null. When a root is given but not attached, the generic params from the fast path
 * are converted to the root's own params type, either by a fixed list of known layouts or by the
 * root's generateLayoutParams called through reflection. inflateTrack does the same work and logs
 * the elapsed milliseconds and which path served the layout. Fast-path failures are rethrown only
 * when Logger.debug() is true.
 */
package com.selrenia.buildtools.compiler.autogen;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratafen.base.common.utility.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Keep
@SuppressWarnings("unused")
public final class Inflater {
    /**
     * Tag for the timing lines written by inflateTrack.
     */
    private static final String TAG = Inflater.class.getSimpleName();

    private Inflater() {
        // Hide constructor of utility class.
    }

    /**
     * Uses the LayoutInflater bound to context, so both the fast path and the fallback see the
     * same Context.
     */
    public static View inflate(Context context, int layout, ViewGroup root) {
        return inflate(LayoutInflater.from(context), layout, root);
    }

    public static View inflate(LayoutInflater inflater, int layout, ViewGroup root) {
        // Same default as LayoutInflater: a non-null root means the view is attached to it.
        return inflate(inflater, layout, root, root != null);
    }

    public static View inflate(LayoutInflater inflater, int layout, ViewGroup root, boolean attachToRoot) {
        // __layout.inflate receives the inflater's Context, not the root's.
        Context context = inflater.getContext();
        try {
            // A Pair carries one top-level view and the params built for it; a View[] carries
            // several top-level views with no params; anything else, null included, skips both
            // branches and reaches the fallback at the end.
            Object result = __layout.inflate(context, layout);
            if (result instanceof Pair) {
                View view = (View) ((Pair) result).first;
                ViewGroup.LayoutParams javaLp = (ViewGroup.LayoutParams) ((Pair) result).second;
                // With no root, javaLp is not applied, so the view keeps whatever params it
                // already had.
                if (root == null) {
                    return view;
                } else if (attachToRoot) {
                    // Attaching returns the root rather than the inflated view, as LayoutInflater
                    // does.
                    root.addView(view, javaLp);
                    return root;
                } else {
                    // Root given but not attached: the view gets params of the root's own type, so
                    // it can later be added to such a parent. The first matching instanceof wins,
                    // so a subclass of FrameLayout gets FrameLayout.LayoutParams.
                    if (root instanceof FrameLayout) {
                        view.setLayoutParams(new FrameLayout.LayoutParams(javaLp));
                    } else if (root instanceof LinearLayout) {
                        view.setLayoutParams(new LinearLayout.LayoutParams(javaLp));
                    } else if (root instanceof RelativeLayout) {
                        view.setLayoutParams(new RelativeLayout.LayoutParams(javaLp));
                    } else if (root instanceof AbsListView) {
                        view.setLayoutParams(new AbsListView.LayoutParams(javaLp));
                    } else if (root instanceof RecyclerView) {
                        view.setLayoutParams(new RecyclerView.LayoutParams(javaLp));
                    } else if (root instanceof ConstraintLayout) {
                        view.setLayoutParams(new ConstraintLayout.LayoutParams(javaLp));
                    } else if (root instanceof DrawerLayout) {
                        view.setLayoutParams(new DrawerLayout.LayoutParams(javaLp));
                    } else if (root instanceof GridLayout) {
                        view.setLayoutParams(new GridLayout.LayoutParams(javaLp));
                    } else if (root instanceof LinearLayoutCompat) {
                        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(javaLp));
                    } else {
                        try {
                            // Any other parent builds the params through its own
                            // generateLayoutParams; if that call fails, the view keeps its
                            // previous params and is still returned.
                            view.setLayoutParams(invokeGenerateLayoutParams(root, javaLp));
                        } catch (Throwable t) {
                            Log.getStackTraceString(t);
                        }
                    }
                }
                return view;
            } else if (result instanceof View[]) {
                View[] views = (View[]) result;
                // An array has no single view to return, so root must exist and be attached;
                // children are added with root's default params.
                if (attachToRoot && root != null) {
                    for (View child : views) {
                        root.addView(child);
                    }
                } else {
                    // This throw is caught below, so when Logger.debug() is false the caller
                    // silently gets the LayoutInflater result instead.
                    throw new IllegalArgumentException("attachToRoot must be true and root can't be null");
                }
                return root;
            }
        } catch (Throwable t) {
            // A fast-path failure propagates only when Logger.debug() is true; otherwise control
            // drops to the fallback.
            if (Logger.debug()) {
                throw t;
            }
        }
        // Fallback with the caller's original arguments, also reached whenever __layout.inflate
        // returns neither a Pair nor a View[].
        return inflater.inflate(layout, root, attachToRoot);
    }

    /**
     * Cached reflective handle to ViewGroup.generateLayoutParams(LayoutParams), looked up on first
     * use.
     */
    private static Method generateLayoutParams;

    /**
     * Synchronized on the class so the lookup and setAccessible run before the cached handle is
     * shared; invoke still dispatches virtually, so root's own override builds the params.
     */
    private static synchronized ViewGroup.LayoutParams invokeGenerateLayoutParams(ViewGroup root, ViewGroup.LayoutParams javaLp) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (generateLayoutParams == null) {
            Method generateLayoutParams = ViewGroup.class.getDeclaredMethod("generateLayoutParams", ViewGroup.LayoutParams.class);
            generateLayoutParams.setAccessible(true);
            Inflater.generateLayoutParams = generateLayoutParams;
        }
        return (ViewGroup.LayoutParams) generateLayoutParams.invoke(root, javaLp);
    }

    public static View inflateTrack(Context context, int layout, ViewGroup root) {
        return inflateTrack(LayoutInflater.from(context), layout, root);
    }

    public static View inflateTrack(LayoutInflater inflater, int layout, ViewGroup root) {
        return inflateTrack(inflater, layout, root, root != null);
    }

    public static View inflateTrack(LayoutInflater inflater, int layout, ViewGroup root, boolean attachToRoot) {
        // Wall-clock start in milliseconds; each successful return logs et - st.
        long st = System.currentTimeMillis();
        Context context = inflater.getContext();
        try {
            Object result = __layout.inflate(context, layout);
            if (result instanceof Pair) {
                View view = (View) ((Pair) result).first;
                ViewGroup.LayoutParams javaLp = (ViewGroup.LayoutParams) ((Pair) result).second;
                // Same outcomes as inflate, with a log line added before each return.
                if (root != null) {
                    if (attachToRoot) {
                        root.addView(view, javaLp);
                        long et = System.currentTimeMillis();
                        // The format right-aligns the path label in 20 columns and the elapsed
                        // milliseconds in 10, then appends the layout's resource name, so a 7 ms
                        // inflate prints the label, a colon, nine spaces and 7.
                        Log.d(TAG, String.format("%20s:%10d    %s", "layout2java", et - st, context.getResources().getResourceName(layout)));
                        return root;
                    }
                    if (root instanceof FrameLayout) {
                        view.setLayoutParams(new FrameLayout.LayoutParams(javaLp));
                    } else if (root instanceof LinearLayout) {
                        view.setLayoutParams(new LinearLayout.LayoutParams(javaLp));
                    } else if (root instanceof RelativeLayout) {
                        view.setLayoutParams(new RelativeLayout.LayoutParams(javaLp));
                    } else if (root instanceof AbsListView) {
                        view.setLayoutParams(new AbsListView.LayoutParams(javaLp));
                    } else if (root instanceof RecyclerView) {
                        view.setLayoutParams(new RecyclerView.LayoutParams(javaLp));
                    } else if (root instanceof ConstraintLayout) {
                        view.setLayoutParams(new ConstraintLayout.LayoutParams(javaLp));
                    } else if (root instanceof DrawerLayout) {
                        view.setLayoutParams(new DrawerLayout.LayoutParams(javaLp));
                    } else if (root instanceof GridLayout) {
                        view.setLayoutParams(new GridLayout.LayoutParams(javaLp));
                    } else if (root instanceof LinearLayoutCompat) {
                        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(javaLp));
                    } else {
                        try {
                            // A failure here leaves the view's earlier params in place and still
                            // reaches the timing log below.
                            view.setLayoutParams(invokeGenerateLayoutParams(root, javaLp));
                        } catch (Throwable t) {
                            Log.getStackTraceString(t);
                        }
                    }
                }
                long et = System.currentTimeMillis();
                Log.d(TAG, String.format("%20s:%10d    %s", "layout2java", et - st, context.getResources().getResourceName(layout)));
                return view;
            } else if (result instanceof View[]) {
                View[] views = (View[]) result;
                // As in inflate, a missing root or a false attachToRoot throws into the catch and
                // ends in the fallback unless Logger.debug() is true.
                if (attachToRoot && root != null) {
                    for (View child : views) {
                        root.addView(child);
                    }
                } else {
                    throw new IllegalArgumentException("attachToRoot must be true and root can't be null");
                }
                long et = System.currentTimeMillis();
                Log.d(TAG, String.format("%20s:%10d    %s", "layout2java", et - st, context.getResources().getResourceName(layout)));
                return root;
            }
        } catch (Throwable t) {
            // A rethrown failure is never timed or logged.
            if (Logger.debug()) {
                throw t;
            }
        }
        View result = inflater.inflate(layout, root, attachToRoot);
        long et = System.currentTimeMillis();
        // Labelled LayoutInflater instead of layout2java, so the log shows which path served each
        // layout.
        Log.d(TAG, String.format("%20s:%10d    %s", "LayoutInflater", et - st, context.getResources().getResourceName(layout)));
        return result;
    }
}
