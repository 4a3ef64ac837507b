// Stand-in for the Kakao SDK v2 network module's ApiFactory (com.kakao.sdk:v2-network, not served):
// the Retrofit clients of Kakao's APIs. Building them reaches no host; no call is made through them in
// this build, because Kakao sign-in stops before a token exists.
package network

object ApiFactory
