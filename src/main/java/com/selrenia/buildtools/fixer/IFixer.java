package com.selrenia.buildtools.fixer;

import android.support.annotation.Keep;

/**
 * 补丁方法所在类的标记接口
 */
@Keep
public interface IFixer {

    /**
     * 获取补丁方法及其逻辑的切入器
     *
     * @param clazz  方法所属类的Class对象
     * @param method 目标方法名，包含参数类型信息
     * @param self   非静态方法时，self代表方法调用者，静态方法为null
     * @param args   方法入参
     * @return 补丁方法返回值
     */
    FixerResult fix(final String clazz, final String method, final Object self, final Object[] args);
}
