// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
// A product card sent into a consultation.
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
