// Stand-in for the push SDK's HTTP request holder: the URL, an optional POST body, and the response once set.
package com.igexin.push.f.a;

public class b_2 {

    public String e_3;
    public byte[] f_3;
    public byte[] response;

    public void a(byte[] response) {
        this.response = response;
    }
}
