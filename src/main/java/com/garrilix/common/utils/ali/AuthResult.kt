/*
 * Parses the map that Alipay returns. The result string's &-separated name=value pairs become
 * fields, and missing keys read as empty. For example, result_code="200" with removeBrackets gives
 * "200".
 */
package com.garrilix.common.utils.ali

/** Alipay's answer to an authorisation: resultStatus 9000 with result_code 200 is success. */
class AuthResult(raw: Map<String, String>, removeBrackets: Boolean) {
    private val status = raw["resultStatus"].orEmpty()
    private val memo = raw["memo"].orEmpty()
    private val fields = raw["result"].orEmpty().split('&').associate {
        // The text splits at the first '=' only, so a value may contain '='. A pair without '='
        // maps to an empty value, and when a name repeats, the later pair wins.
        it.substringBefore('=') to it.substringAfter('=', "").let { v -> if (removeBrackets) v.removeSurrounding("\"") else v }
    }

    fun resultStatus() = status
    fun memo() = memo
    fun userCode() = fields["result_code"].orEmpty()
    fun authCode() = fields["auth_code"].orEmpty()
    fun userId() = fields["user_id"].orEmpty()
    fun alipayOpenId() = fields["alipay_open_id"].orEmpty()
}
