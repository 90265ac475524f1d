package com.velvevo.src.feature.roles;

/**
 * Specifies roles on an object ({@link SrcFeatureRoles#ROLESSPECIFIER_ASPECT}).
 */
public interface IRolesSpecifier {
}
