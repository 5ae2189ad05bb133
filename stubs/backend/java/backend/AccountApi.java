// Stand-in backend for the app's servers: endpoints for password, SMS codes, messages, billing records and balance (added with their data file by later issues).
package backend;

class AccountApi {

    static void register(Backend b) {
    }
}
