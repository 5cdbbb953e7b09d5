/*
 * Decrypts Base64 text with DES in ECB mode and PKCS5 padding, then reads the bytes as UTF-8.
 */
package unnamed

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey

/** Decrypts Base64 text that was DES-encrypted with [secretKey]. */
class DesCipher(@JvmField var secretKey: SecretKey?) {
    fun decryptBase64(text: String): String {
        // A new Cipher is made on every call, so one instance is never shared between calls.
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return String(cipher.doFinal(Base64.getDecoder().decode(text)), Charsets.UTF_8)
    }
}
