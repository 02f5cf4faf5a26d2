// Stand-in for AgentWeb (com.just.agentweb): the permission interceptor type given to the builder.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
