// Stand-in backend for the app's servers: endpoints for goods, activities and coupons (added with their data file by later issues).
package backend;

class ShopApi {

    static void register(Backend b) {
    }
}
