package com.selrino.net.annotation;

import com.selrino.net.NetType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *自定义注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)//注解在方法上
public @interface NetWork {

    /**
     * 设置的枚举值
     */
    NetType netType() default  NetType.AUTO;

}
