/*
 * Matches whole strings: an email must end with a dot and 2 to 18 letters or digits, and a phone
 * number must be exactly eleven digits.
 */
package app.validation

/**
 * 正则表达式校验类
 *
 */
object RegexValidator {

    private val emailRegex: Regex = Regex("^[a-zA-Z0-9._-]+@[a-zA-Z0-9-._]+\\.[a-zA-Z0-9]{2,18}$")
    private val phoneRegex: Regex = Regex("^\\d{11}$")

    fun isValidEmail(email: String): Boolean = email.matches(emailRegex)

    fun isValidPhone(num: String): Boolean = num.matches(phoneRegex)

}
