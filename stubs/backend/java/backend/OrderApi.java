// Stand-in backend for the app's servers: endpoints for orders, order details and settlement (added with their data file by later issues).
package backend;

class OrderApi {

    static void register(Backend b) {
    }
}
