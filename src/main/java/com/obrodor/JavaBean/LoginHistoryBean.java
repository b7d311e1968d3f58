/*
 * Carries a login account, its password, a remember-password flag and a user name, while the
 * string form shows only the account.
 */
package com.obrodor.JavaBean;

import lombok.Data;

/**
 * 登录历史实体类
 */
@Data
public class LoginHistoryBean {

	/**
	 * 账户
	 */
	private String account;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 是否记住密码
	 */
	private boolean isRemenberPwd;
	/**
	 * 用户名
	 */
	private String username;


	public LoginHistoryBean() {
	}

	/**
	 * Stores all four values as given, without checks.
	 */
	public LoginHistoryBean(String account, String password, boolean isRemenberPwd, String username) {
		this.account = account;
		this.password = password;
		this.isRemenberPwd = isRemenberPwd;
		this.username = username;
	}

	/**
	 * Declared here, so Lombok generates no toString; password and username stay out of the text.
	 */
	@Override
	public String toString() {
		return account;
	}
}
