// Stand-in for JClass (com.klg.jclass, third-party, not available): the integer validator of a field.
package com.klg.jclass.field.validate;

/**
 * Created by the spin field view but never used there, so it has no members.
 */
public class JCIntegerValidator {
}
